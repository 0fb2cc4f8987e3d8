/*
 * Result wrapper whose constructor preloads data with an empty TResResultBannerData.
 */
package com.peldario.lrjc.client.type;

/**
 * File: TResResultBanner.java<br>
 */
public class TResResultBanner extends TResResultSimple<TResResultBannerData>{

	public TResResultBanner() {

		super();
		data = new TResResultBannerData();
	}
}
