/*
 * Wraps a sign response and starts its data as an empty TResResultGetSignData.
 */
package com.peldario.lrjc.client.type;

public class TResResultgetSign extends TResResultSimple<TResResultGetSignData>
{
	public TResResultgetSign()
	{
		data = new TResResultGetSignData();
	}
}
