/*
 * Holds the order fields from a pay-order response. Every field is a string, and the class exposes
 * read-only getters.
 */
package com.peldario.lrjc.client.type;

public class TResResultPayOrderData extends TResResultBase
{
    protected String mhtOrderNo;
    protected String mhtOrderStartTime;
    /**
     * The amount is a string, so callers must parse it before any arithmetic.
     */
    protected String mhtOrderAmt;
    protected String notifyUrl;
    
    public String getMhtOrderNo()
    {
        return mhtOrderNo;
    }
    
    public String getMhtOrderStartTime()
    {
        return mhtOrderStartTime;
    }
    
    public String getMhtOrderAmt()
    {
        return mhtOrderAmt;
    }
    
    public String getNotifyUrl()
    {
        return notifyUrl;
    }
}
