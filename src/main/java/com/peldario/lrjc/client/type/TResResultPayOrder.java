/*
 * Pay-order response wrapper. The constructor creates the data object up front, so the inherited
 * parser fills it in place.
 */
package com.peldario.lrjc.client.type;

public class TResResultPayOrder extends TResResultSimple<TResResultPayOrderData>
{
    public TResResultPayOrder()
    {
        data = new TResResultPayOrderData();
    }
}
