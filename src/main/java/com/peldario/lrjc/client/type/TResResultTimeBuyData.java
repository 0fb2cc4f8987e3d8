/*
 * Carries a purchase result: creation time, lucky number and sell count.
 */
package com.peldario.lrjc.client.type;

public class TResResultTimeBuyData extends TResResultBase
{
    protected String create_time;
    protected String lucky_number;
    /**
     * num_sell is an int, so it reads 0 when it was never set.
     */
    protected int num_sell;


    public String getCreateTime() {
        return create_time;
    }
    public String getLuckyNumber() {
        return lucky_number;
    }
    public int getNumSell() {
        return num_sell;
    }
}
