/*
 * Wraps a user-message response and starts its data as an empty TResResultUserMessageData.
 */
package com.peldario.lrjc.client.type;

public class TResResultUserMessage extends TResResultSimple<TResResultUserMessageData>
{
	public TResResultUserMessage()
	{
		data = new TResResultUserMessageData();
	}
}
