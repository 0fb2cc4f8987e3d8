/*
 * Banner list payload: a total count and a list of banner items read from the "records" key.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

/**
 * File: TResResultBannerData.java<br>
 */
public class TResResultBannerData extends TResResultBase{

	protected int total;

	/**
	 * populate looks up the key "records" instead of bannerDatas. toObjectList then builds one
	 * TResResultBannerDataItem for each map in that list.
	 */
	@JsonName(key = "records")
	protected List<TResResultBannerDataItem> bannerDatas;

	public int getTotal() {
		return total;
	}


	public List<TResResultBannerDataItem> getBannerDatas() {
		return bannerDatas;
	}
}
