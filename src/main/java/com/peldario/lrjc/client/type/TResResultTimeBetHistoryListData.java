/*
 * Holds one history entry: period, total count, lucky time, lucky user with image and number,
 * goods name and user count, all as strings.
 */
package com.peldario.lrjc.client.type;

public class TResResultTimeBetHistoryListData extends TResResultBase
{
    protected String period;
    protected String num_all;
    /**
     * Times and counts stay strings as assigned, so formatting and parsing are left to the caller.
     */
    protected String lucky_time;
    protected String user_img;
    protected String lucky_user;
    /**
     * As a string, this keeps leading zeros such as in 0042 that an int field would drop.
     */
    protected String lucky_number;
    protected String goods_name;
    protected String user_count;
    
    public String getPeriod()
    {
        return period;
    }
    
    public String getNumAll()
    {
        return num_all;
    }
    
    public String getLuckyTime()
    {
        return lucky_time;
    }
    
    public String getUserImg()
    {
        return user_img;
    }
    
    public String getLuckyUser()
    {
        return lucky_user;
    }
    
    public String getLuckyNumber()
    {
        return lucky_number;
    }
    
    public String getGoodsName()
    {
        return goods_name;
    }
    
    public String getUserCount()
    {
        return user_count;
    }
}
