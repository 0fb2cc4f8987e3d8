/*
 * Time-bet detail response. Its single data object is created here and filled in place by the base
 * parser.
 */
package com.peldario.lrjc.client.type;

public class TResResultTimeBetDetail extends TResResultSimple<TResResultTimeBetDetailData>
{
    public TResResultTimeBetDetail()
    {
        data = new TResResultTimeBetDetailData();
    }
}
