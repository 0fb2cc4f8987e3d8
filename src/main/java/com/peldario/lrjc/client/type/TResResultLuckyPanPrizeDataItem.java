/*
 * Describes one prize entry by id, name and description, all strings with getters and setters. It
 * serves as the element type of the prize list in TResResultLuckyPanPrizeData.
 */
package com.peldario.lrjc.client.type;

public class TResResultLuckyPanPrizeDataItem extends TResResultBase {
	protected String prize_id;

	protected String prize_name;

	protected String prize_desc;

	public String getPrize_id() {
		return prize_id;
	}

	public void setPrize_id(String prize_id) {
		this.prize_id = prize_id;
	}

	public String getPrize_name() {
		return prize_name;
	}

	public void setPrize_name(String prize_name) {
		this.prize_name = prize_name;
	}

	public String getPrize_desc() {
		return prize_desc;
	}

	public void setPrize_desc(String prize_desc) {
		this.prize_desc = prize_desc;
	}
}
