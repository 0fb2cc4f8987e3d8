/*
 * Wraps a WeChat Pay response and starts its data as an empty TResResultWeixinPayData.
 */
package com.peldario.lrjc.client.type;

public class TResResultWeixinPay extends TResResultSimple<TResResultWeixinPayData>
{
	public TResResultWeixinPay()
	{
		data = new TResResultWeixinPayData();
	}
}
