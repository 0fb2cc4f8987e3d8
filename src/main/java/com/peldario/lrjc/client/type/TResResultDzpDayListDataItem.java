/*
 * One day's entry with four String fields (date_day, gold, card_count and qq_count), each read
 * through a getter.
 */
package com.peldario.lrjc.client.type;

public class TResResultDzpDayListDataItem extends TResResultBase {

	/**
	 * 操作日期
	 */
	protected String date_day;
	
	/**
	 * 可操作彩金
	 */
	protected String gold;
	
	/**
	 * 可操作卡券
	 */
	protected String card_count;
	
	/**
	 * 可操作抽奖卷
	 */
	protected String qq_count;
	
	public TResResultDzpDayListDataItem() {
	}
	
	public String getDateDay() {
		return date_day;
	}
	
	/**
	 * gold and both counts are Strings, so any arithmetic on them needs parsing first.
	 */
	public String getGold() {
		return gold;
	}
	
	public String getCardCount() {
		return card_count;
	}
	
	public String getQqCount() {
		return qq_count;
	}
}
