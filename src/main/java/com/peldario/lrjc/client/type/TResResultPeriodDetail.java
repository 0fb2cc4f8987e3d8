/*
 * Single-period detail response. Data is a pre-created object rather than a list, so the base
 * class fills it in place.
 */
package com.peldario.lrjc.client.type;

public class TResResultPeriodDetail extends TResResultSimple<TResResultPeriodDetailData>
{
    public TResResultPeriodDetail()
    {
        data = new TResResultPeriodDetailData();
    }
}
