/*
 * Result wrapper whose data starts as a new, empty TResResultDynamicListDataRecord, not a list
 * type.
 */
package com.peldario.lrjc.client.type;

public class TResResultDynamicList extends TResResultSimple<TResResultDynamicListDataRecord> {
	public TResResultDynamicList() {
		this.data = new TResResultDynamicListDataRecord();
	}
}
