/*
 * A page of mission record entries: a total as a string plus the records list. Both stay null
 * until populated, and there are no setters.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultMissionRecordListData extends TResResultBase {

	protected String total;
	@JsonName(key = "records")
	protected List<TResResultMissionRecordListDataItem> records;

	public String getTotal() {
		return total;
	}

	public List<TResResultMissionRecordListDataItem> getRecords() {
		return records;
	}
}
