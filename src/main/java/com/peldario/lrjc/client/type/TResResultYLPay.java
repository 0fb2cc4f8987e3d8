/*
 * Wraps a YL payment response and starts its data as an empty TResResultYLPayData.
 */
package com.peldario.lrjc.client.type;

public class TResResultYLPay extends TResResultSimple<TResResultYLPayData>
{
	public TResResultYLPay()
	{
		data = new TResResultYLPayData();
	}
}
