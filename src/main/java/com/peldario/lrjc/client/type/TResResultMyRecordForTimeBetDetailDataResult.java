/*
 * Top-level bet detail: goods name, period, number sold and lucky number as strings, with the
 * individual bet lines held in result. All are read-only through getters and null until populated.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultMyRecordForTimeBetDetailDataResult extends TResResultBase {

	public String getNum_sell() {
		return num_sell;
	}

	public String getLucky_number() {
		return lucky_number;
	}

	public List<TResResultMyRecordForTimeBetDetailDataItem> getResult() {
		return result;
	}

	public String getGoods_name() {
		return goods_name;
	}


	public String getPeriod() {
		return period;
	}


	protected String num_sell;
	protected String goods_name;
	protected String lucky_number;
	protected String period;
	protected List<TResResultMyRecordForTimeBetDetailDataItem> result;

}
