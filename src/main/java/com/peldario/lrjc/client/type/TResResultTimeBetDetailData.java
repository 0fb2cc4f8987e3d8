/*
 * Holds the full detail of one time-bet item: id, money_type, create time, sold and total counts,
 * price, name, image, period, goods detail, state and prize_state. Every value is kept as a string
 * exactly as assigned, and the class offers getters only.
 */
package com.peldario.lrjc.client.type;

public class TResResultTimeBetDetailData extends TResResultBase
{
    protected String id;
    protected String money_type;
    protected String create_time;
    /**
     * num_sell and num_all are strings, so a progress figure such as 30 of 100 needs both parsed
     * to numbers first.
     */
    protected String num_sell;
    protected String num_all;
    protected String price_sell;
    protected String name;
    protected String b_image;
    protected String period;
    protected String goods_detail;
    /**
     * state and prize_state are separate strings whose values are not checked here; interpreting
     * them is up to the caller.
     */
    protected String state;
    protected String prize_state;
    
    public String getNumSell()
    {
        return num_sell;
    }
    
    public String getNumAll()
    {
        return num_all;
    }
    
    public String getPriceSell()
    {
        return price_sell;
    }
    
    public String getPeriod()
    {
        return period;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getMoneyType()
    {
        return money_type;
    }
    
    public String getState()
    {
        return state;
    }
    
    public String getGoodsDetail()
    {
        return goods_detail;
    }
    
    public String getBImage()
    {
        return b_image;
    }
    
    public String getId()
    {
        return id;
    }
    
    public String getCreateTime()
    {
        return create_time;
    }
    
    public String getPrizeState()
    {
        return prize_state;
    }
}
