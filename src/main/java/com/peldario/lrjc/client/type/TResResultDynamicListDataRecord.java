/*
 * Paged container of feed items with total, pagesize and page held as Strings, unlike the int
 * counters in TResResultChargeListData. Each field has a getter and a setter.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

/**
 * Paging values are Strings, so numeric checks such as comparing page with total need parsing
 * first.
 */
public class TResResultDynamicListDataRecord extends TResResultBase {
	
	/**
	 * 总记录条数
	 */
	protected String total;
	
	/**
	 * 每页加载记录条数
	 */
	protected String pagesize;
	
	/**
	 * 当前页号
	 */
	protected String page;
	
	protected List<TResResultDynamicListDataItem> records;
	
	public TResResultDynamicListDataRecord() {
	}

	public String getTotal() {
		return total;
	}

	public void setTotal(String total) {
		this.total = total;
	}

	public String getPagesize() {
		return pagesize;
	}

	public void setPagesize(String pagesize) {
		this.pagesize = pagesize;
	}

	public String getPage() {
		return page;
	}

	public void setPage(String page) {
		this.page = page;
	}

	/**
	 * Returns the list reference itself, so any change a caller makes to it also changes this
	 * record.
	 */
	public List<TResResultDynamicListDataItem> getRecords() {
		return records;
	}

	/**
	 * Stores the given list reference as it is, replacing the previous list.
	 */
	public void setRecords(List<TResResultDynamicListDataItem> records) {
		this.records = records;
	}
	
	
}
