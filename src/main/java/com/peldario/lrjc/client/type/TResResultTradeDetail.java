/*
 * Wraps a trade-detail response and starts its data as an empty TResResultTradeDetailData.
 */
package com.peldario.lrjc.client.type;

public class TResResultTradeDetail extends TResResultSimple<TResResultTradeDetailData>
{
	public TResResultTradeDetail()
	{
		data = new TResResultTradeDetailData();
	}
}
