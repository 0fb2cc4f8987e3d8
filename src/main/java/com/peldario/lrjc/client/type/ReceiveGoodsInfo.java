/*
 * Serializable holder for one received-prize record: the goods name and icon URL, three count
 * fields, a period, a lucky number, a time and an int drawableRes. The accessors store and return
 * values unchanged, with no parsing.
 */
package com.peldario.lrjc.client.type;

import java.io.Serializable;

public class ReceiveGoodsInfo implements Serializable{

	private String goods_name;
	private String goods_icon_url;
	/**
	 * num, all_num and my_num are strings, so a value like "12" stays as text. Any numeric
	 * comparison is left to callers.
	 */
	private String num;
	private String all_num;
	private String my_num;
	private String period;
	private String lucky_num;
	private String time;
	/**
	 * Unlike the string fields, this is an int, so it defaults to 0 when setDrawableRes is never
	 * called.
	 */
	private int drawableRes;

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public int getDrawableRes() {
		return drawableRes;
	}

	public void setDrawableRes(int drawableRes) {
		this.drawableRes = drawableRes;
	}

	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getGoods_icon_url() {
		return goods_icon_url;
	}

	public void setGoods_icon_url(String goods_icon_url) {
		this.goods_icon_url = goods_icon_url;
	}

	public String getAll_num() {
		return all_num;
	}

	public void setAll_num(String all_num) {
		this.all_num = all_num;
	}

	public String getMy_num() {
		return my_num;
	}

	public void setMy_num(String my_num) {
		this.my_num = my_num;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getLucky_num() {
		return lucky_num;
	}

	public void setLucky_num(String lucky_num) {
		this.lucky_num = lucky_num;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
