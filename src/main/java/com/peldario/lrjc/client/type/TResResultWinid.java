/*
 * Wraps a win-id response and starts its data as an empty TResResultWinidData.
 */
package com.peldario.lrjc.client.type;

public class TResResultWinid extends TResResultSimple<TResResultWinidData>
{
	public TResResultWinid()
	{
		data = new TResResultWinidData();
	}
}
