/*
 * Rank-list response. Its data is an object holding the records list, so the base class populates
 * it in place.
 */
package com.peldario.lrjc.client.type;

public class TResResultRankList extends TResResultSimple<TResResultRankListData>
{
    public TResResultRankList()
    {
        data = new TResResultRankListData();
    }
}
