/*
 * Holds one record in the RMG detail list, built from a raw map by toObjectList and read through
 * getters.
 */
package com.peldario.lrjc.client.type;

public class TResResultRMGDetailData extends TResResultBase
{
    protected String id;
    protected String a_name;
    protected String b_name;
    /**
     * The only numeric field. It defaults to 0 when unassigned, while the string fields such as
     * match_time, remove_time and buy_time default to null.
     */
    protected int iomoney;
    protected String match_time;
    protected String remove_time;
    protected String buy_time;
    
    public String getId()
    {
        return id;
    }
    
    public String getAName()
    {
        return a_name;
    }
    
    public String getBName()
    {
        return b_name;
    }
    
    public int getIomoney()
    {
        return iomoney;
    }
    
    public String getMatchTime()
    {
        return match_time;
    }
    
    public String getRemoveTime()
    {
        return remove_time;
    }
    
    public String getBuyTime()
    {
        return buy_time;
    }
}
