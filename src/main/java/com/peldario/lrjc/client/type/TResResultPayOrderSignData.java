/*
 * Holds the single sign value from a pay-order signing response. It is read-only after parsing.
 */
package com.peldario.lrjc.client.type;

public class TResResultPayOrderSignData extends TResResultBase
{
    protected String sign;
    
    public String getSign()
    {
        return sign;
    }
}
