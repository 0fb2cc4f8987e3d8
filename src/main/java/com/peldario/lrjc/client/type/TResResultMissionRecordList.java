/*
 * Mission record wrapper whose data starts as an empty TResResultMissionRecordListData, non-null
 * from construction.
 */
package com.peldario.lrjc.client.type;

public class TResResultMissionRecordList extends TResResultSimple<TResResultMissionRecordListData> {

	public TResResultMissionRecordList() {
		data = new TResResultMissionRecordListData();
	}
}
