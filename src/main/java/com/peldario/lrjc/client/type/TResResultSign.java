/*
 * Sign-in response. Data is pre-created, so the base parser fills its fields in place.
 */
package com.peldario.lrjc.client.type;

public class TResResultSign extends TResResultSimple<TResResultSignData>
{
    public TResResultSign()
    {
        data = new TResResultSignData();
    }
}
