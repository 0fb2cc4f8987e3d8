/*
 * Wraps a user-info response and starts its data as an empty TResResultUserInfoData.
 */
package com.peldario.lrjc.client.type;

/**
 * 用户信息
 * */
public class TResResultUserInfo extends TResResultSimple<TResResultUserInfoData>
{
	public TResResultUserInfo()
	{
		data = new TResResultUserInfoData();
	}
}
