/*
 * Holds a page number as a String and the list of bet records for that page.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultGambleRecordListDataRecord extends TResResultBase {

	/**
	 * 当前页号
	 */
	protected String page;
	
	protected List<TResResultGambleRecordDataItem> records;
	
	public TResResultGambleRecordListDataRecord() {
	}
	
	public String getPage() {
		return page;
	}
	
	public List<TResResultGambleRecordDataItem> getRecords() {
		return records;
	}
	
}
