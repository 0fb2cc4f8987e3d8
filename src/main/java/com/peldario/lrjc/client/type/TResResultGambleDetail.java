/*
 * Result wrapper whose data starts as a new, empty TResResultGambleDetailData.
 */
package com.peldario.lrjc.client.type;

public class TResResultGambleDetail extends TResResultSimple<TResResultGambleDetailData> {
	public TResResultGambleDetail() {
		this.data = new TResResultGambleDetailData();
	}
}
