/*
 * Result wrapper whose data starts as a new, empty TResResultGoodsListData.
 */
package com.peldario.lrjc.client.type;

public class TResResultGoodsList extends TResResultSimple<TResResultGoodsListData> {
	public TResResultGoodsList() {
		this.data = new TResResultGoodsListData();
	}
}
