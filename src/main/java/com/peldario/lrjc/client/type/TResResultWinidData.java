/*
 * Holds a single winId string, which is read through getWinId.
 */
package com.peldario.lrjc.client.type;

public class TResResultWinidData extends TResResultBase
{
	protected String winId;
	
	public String getWinId()
	{
		return winId;
	}
}
