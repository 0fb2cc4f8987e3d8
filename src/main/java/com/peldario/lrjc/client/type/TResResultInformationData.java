/*
 * Paged container of information items, with int counters for total, page and pagesize.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultInformationData extends TResResultBase {

	/**
	 * The annotation key is records while the field is named inforDatas.
	 */
	@JsonName(key = "records")
	protected List<TResResultInformationDataItem> inforDatas;
	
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
	
	public TResResultInformationData() {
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

	public List<TResResultInformationDataItem> getInforDatas() {
		return inforDatas;
	}

}
