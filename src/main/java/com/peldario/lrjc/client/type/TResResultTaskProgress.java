/*
 * Task progress response. Data is a single object, filled in place by the base parser.
 */
package com.peldario.lrjc.client.type;

public class TResResultTaskProgress extends TResResultSimple<TResResultTaskProgressData>
{
    public TResResultTaskProgress()
    {
        data = new TResResultTaskProgressData();
    }
}
