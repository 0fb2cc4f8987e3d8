/*
 * Holds one purchase record in a time-bet detail list: count, price, create time, and the user's
 * name and image, all as strings.
 */
package com.peldario.lrjc.client.type;

public class TResResultRecordForTimeBetDetailListData extends TResResultBase
{
    /**
     * num_sell and price_sell are strings, so sums or comparisons need parsing by the caller.
     */
    protected String num_sell;
    protected String price_sell;
    protected String create_time;
    protected String user_image;
    protected String user_name;
    
    public String getNumSell()
    {
        return num_sell;
    }
    
    public String getPriceSell()
    {
        return price_sell;
    }
    
    public String getCreateTime()
    {
        return create_time;
    }
    
    public String getUserImage()
    {
        return user_image;
    }
    
    public String getUserName()
    {
        return user_name;
    }
}
