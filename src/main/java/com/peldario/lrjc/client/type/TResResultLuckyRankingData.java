/*
 * One ranking row: a user name and the goods name, both strings with getters only.
 */
package com.peldario.lrjc.client.type;

public class TResResultLuckyRankingData extends TResResultBase {

	public String getGoodsname() {
		return goodsname;
	}

	public String getUsername() {
		return username;
	}

	protected String username;
	protected String goodsname;
}
