/*
 * Mission list wrapper whose data starts as an empty TResResultMissionDataRecord, non-null from
 * construction.
 */
package com.peldario.lrjc.client.type;

public class TResResultMissionList extends TResResultSimple<TResResultMissionDataRecord> {

	public TResResultMissionList() {
		data = new TResResultMissionDataRecord();
	}
}
