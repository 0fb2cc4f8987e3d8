/*
 * Holds the detail of one period, read from the data object of a period-detail response and
 * exposed only through getters. Field names keep the underscore spelling, and the getters expose
 * them under camel-case names. Every value except iamoney stays a string, so callers parse dates
 * and amounts themselves.
 */
package com.peldario.lrjc.client.type;

public class TResResultPeriodDetailData extends TResResultBase
{
    protected String id;
    /**
     * This amount is a string like most fields here; only iamoney is typed as int.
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
     * Unlike the string fields, this int defaults to 0 rather than null when nothing assigns it,
     * so an unassigned value cannot be told apart from a real zero.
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
