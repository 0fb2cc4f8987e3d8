/*
 * Result wrapper whose data starts as a new, empty TResResultHotMatchData.
 */
package com.peldario.lrjc.client.type;

public class TResResultHotMatch extends TResResultSimple<TResResultHotMatchData> {
	public TResResultHotMatch() {
		this.data = new TResResultHotMatchData();
	}
}
