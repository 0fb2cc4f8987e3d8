/*
 * Paged container of day entries that keeps page and total as Strings next to the records list. It
 * has no pagesize field.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultDzpDayListDataRecord extends TResResultBase {

	/**
	 * 当前页号
	 */
	protected String page;
	
	/**
	 * 总记录条数
	 */
	protected String total;
	
	protected List<TResResultDzpDayListDataItem> records;
	
	public TResResultDzpDayListDataRecord() {
	}
	
	public String getPage() {
		return page;
	}
	
	public List<TResResultDzpDayListDataItem> getRecords() {
		return records;
	}
	
	public String getTotal() {
		return total;
	}
}
