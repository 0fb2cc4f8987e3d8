/*
 * Result wrapper whose data starts as a new, empty TResResultJoinToGroupData.
 */
package com.peldario.lrjc.client.type;

public class TResResultJoinToGroup extends TResResultSimple<TResResultJoinToGroupData> {
	public TResResultJoinToGroup() {
		this.data = new TResResultJoinToGroupData();
	}
}
