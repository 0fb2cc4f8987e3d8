/*
 * A page of mission items: a total held as a string and the records list, which is exposed through
 * getList rather than getRecords.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultMissionDataRecord extends TResResultBase {

	protected String total;
	protected List<TResResultMissionDataItem> records;

	public String getTotal() {
		return total;
	}

	public List<TResResultMissionDataItem> getList() {
		return records;
	}

}
