/*
 * Carries an is_first flag as a string and a list of prize items. The constructor sets neither, so
 * both stay null until filled, and no setters are offered.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultLuckyPanPrizeData extends TResResultBase {

	protected String is_first;

	protected List<TResResultLuckyPanPrizeDataItem> prize_list;


	public String getIs_first() {
		return is_first;
	}

	public List<TResResultLuckyPanPrizeDataItem> getPrize_list() {
		return prize_list;
	}

}
