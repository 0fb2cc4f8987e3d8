/*
 * Holds one time-bet goods entry: sold and total counts, name, image, price and goods_id, all as
 * strings.
 */
package com.peldario.lrjc.client.type;

public class TResResultTimeBetListData extends TResResultBase
{
    /**
     * num_sell and num_all are strings, so a figure like 3 of 10 must be parsed before subtracting
     * to get 7.
     */
    protected String num_sell;
    protected String goods_name;
    protected String goods_image;
    protected String num_all;
    protected String price_sell;
    protected String goods_id;
    
    public String getNumSell()
    {
        return num_sell;
    }
    
    public String getGoodsName()
    {
        return goods_name;
    }
    
    public String getGoodsImage()
    {
        return goods_image;
    }
    
    public String getNumAll()
    {
        return num_all;
    }
    
    public String getPriceSell()
    {
        return price_sell;
    }
    
    public String getGoodsId()
    {
        return goods_id;
    }
}
