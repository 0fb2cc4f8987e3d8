/*
 * Holds the mode and tn strings of a YL payment response.
 */
package com.peldario.lrjc.client.type;

public class TResResultYLPayData extends TResResultBase
{
	protected String mode;
	protected String tn;

	public String getMode()
	{
		return mode;
	}

	public String getTn()
	{
		return tn;
	}
}
