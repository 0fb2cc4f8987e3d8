/*
 * Wraps a VIP-level response and starts its data as an empty TResResultVipLevelData.
 */
package com.peldario.lrjc.client.type;

public class TResResultVipLevel extends TResResultSimple<TResResultVipLevelData>
{
	public TResResultVipLevel()
	{
		data = new TResResultVipLevelData();
	}
}
