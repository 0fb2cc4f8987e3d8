/*
 * Result wrapper whose data starts as a new, empty TResResultGambleRecordListDataRecord.
 */
package com.peldario.lrjc.client.type;

public class TResResultGambleRecordList extends TResResultSimple<TResResultGambleRecordListDataRecord> {
	public TResResultGambleRecordList() {
		this.data = new TResResultGambleRecordListDataRecord();
	}
}
