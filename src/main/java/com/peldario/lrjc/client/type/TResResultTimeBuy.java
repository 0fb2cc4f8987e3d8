/*
 * Wraps a time-buy response and starts its data as an empty TResResultTimeBuyData.
 */
package com.peldario.lrjc.client.type;

public class TResResultTimeBuy extends TResResultSimple<TResResultTimeBuyData>
{
    public TResResultTimeBuy()
    {
        data = new TResResultTimeBuyData();
    }
}
