/*
 * Paged container of charge records, with int counters for total, page and pagesize beside the
 * list.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultChargeListData extends TResResultBase {

	/**
	 * The annotation key is records while the field is named chargeDatas, so searches for one name
	 * will not find the other.
	 */
	@JsonName(key = "records")
	protected List<TResResultChargeListDataItem> chargeDatas;
	
	/**
	 * 总记录条数
	 */
	protected int total;
	
	/**
	 * 当前页号
	 */
	protected int page;
	
	/**
	 * 每页加载记录条数
	 */
	protected int pagesize;
	
	public TResResultChargeListData() {
	}

	public int getTotal() {
		return total;
	}

	public int getPage() {
		return page;
	}

	public int getPagesize() {
		return pagesize;
	}

	/**
	 * Returns the field's own list reference, so any change a caller makes to it also changes this
	 * object.
	 */
	public List<TResResultChargeListDataItem> getChargeDatas() {
		return chargeDatas;
	}

}
