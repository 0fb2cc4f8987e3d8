/*
 * Response wrapper whose data holds a signature. The constructor creates data up front, so the
 * inherited parser fills it in place.
 */
package com.peldario.lrjc.client.type;

public class TResResultPayOrderSign extends TResResultSimple<TResResultPayOrderSignData>
{
    public TResResultPayOrderSign()
    {
        data = new TResResultPayOrderSignData();
    }
}
