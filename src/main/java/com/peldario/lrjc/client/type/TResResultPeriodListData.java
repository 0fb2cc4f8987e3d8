/*
 * Holds one period in a period list. It has the same fields as the period-detail data, but the two
 * classes are separate, so a change to one does not carry over to the other.
 */
package com.peldario.lrjc.client.type;

public class TResResultPeriodListData extends TResResultBase
{
    protected String id;
    /**
     * This amount is kept as a string; callers parse it before doing any arithmetic.
     */
    protected String virtual_money;
    protected String prize_img;
    protected String group_id;
    protected String state;
    protected String period;
    protected String prizeid;
    protected String prize;
    protected String create_time;
    protected String start_time;
    protected String end_time;
    /**
     * The only int field. It reads 0 when unassigned, where the string fields read null.
     */
    protected int    iamoney;
    protected String is_auto;
    
    public String getId()
    {
        return id;
    }
    
    public String getVirtualMoney()
    {
        return virtual_money;
    }
    
    public String getPrizeImg()
    {
        return prize_img;
    }
    
    public String getGroupId()
    {
        return group_id;
    }
    
    public String getState()
    {
        return state;
    }
    
    public String getPeriod()
    {
        return period;
    }
    
    public String getPrizeid()
    {
        return prizeid;
    }
    
    public String getPrize()
    {
        return prize;
    }
    
    public String getCreateTime()
    {
        return create_time;
    }
    
    public String getStartTime()
    {
        return start_time;
    }
    
    public String getEndTime()
    {
        return end_time;
    }
    
    public int getIamoney()
    {
        return iamoney;
    }
    
    public String getIsAuto()
    {
        return is_auto;
    }
}
