/*
 * Holds one page of trade-detail records together with its page number.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultTradeDetailData extends TResResultBase
{
	protected int page;
	/**
	 * The annotation gives this field the key "records", which differs from the field name.
	 */
	@JsonName(key = "records")
	protected List<TResResultTradeDetailDataItem> detailDatas;
	
	public int getPage()
	{
		return page;
	}
	
	public List<TResResultTradeDetailDataItem> getDetailDatas()
	{
		return detailDatas;
	}
}
