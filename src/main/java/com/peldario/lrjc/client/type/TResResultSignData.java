/*
 * Sign-in result carrying qd_day and money. Both are kept as strings for callers to parse.
 */
package com.peldario.lrjc.client.type;

public class TResResultSignData extends TResResultBase
{
    protected String qd_day;
    protected String money;
    
    public String getQdDay()
    {
        return qd_day;
    }
    
    public String getMoney()
    {
        return money;
    }
}
