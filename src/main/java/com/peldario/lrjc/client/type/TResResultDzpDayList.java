/*
 * Result wrapper whose data starts as a new, empty TResResultDzpDayListDataRecord.
 */
package com.peldario.lrjc.client.type;

public class TResResultDzpDayList extends TResResultSimple<TResResultDzpDayListDataRecord> {
	public TResResultDzpDayList() {
		this.data = new TResResultDzpDayListDataRecord();
	}
}
