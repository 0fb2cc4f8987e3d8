/*
 * Paged container of goods items, with int counters for total, page and pagesize.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultGoodsListData extends TResResultBase {

	/**
	 * The annotation key is records while the field is named goodsDatas.
	 */
	@JsonName(key = "records")
	protected List<TResResultGoodsListDataItem> goodsDatas;
	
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
	
	public TResResultGoodsListData() {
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

	public List<TResResultGoodsListDataItem> getGoodsDatas() {
		return goodsDatas;
	}

}
