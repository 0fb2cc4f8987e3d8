/*
 * Details of a single period: counts, price, winner data, goods data and times, held in eighteen
 * String fields and one long. Each field has a getter, and there are no setters.
 */
package com.peldario.lrjc.client.type;

/**
 * sum_number is the only field that is not a String.
 */
public class TResResultDetailOfPeriodData extends TResResultBase {

	/**
	 * 已参与人次
	 */
	protected String num_sell;
	
	/**
	 * 总人次
	 */
	protected String num_all;
	
	/**
	 * 参与所需彩金
	 */
	protected String price_sell;
	
	/**
	 * 商品期号
	 */
	protected String period;
	
	/**
	 * 商品名称
	 */
	protected String name;
	
	/**
	 * 抽奖方式
	 */
	protected String money_type;
	
	/**
	 * 状态
	 */
	protected String state;
	
	/**
	 * 中奖号码
	 */
	protected String lucky_number;
	
	/**
	 * 中奖时间
	 */
	protected String lucky_time;
	
	/**
	 * 中奖用户
	 */
	protected String lucky_user;
	
	/**
	 * 用户总数
	 */
	protected String user_count;
	
	/**
	 * 中奖用图像
	 */
	protected String user_img;
	
	/**
	 * 兑奖状态
	 */
	protected String prize_state;
	
	/**
	 * 总号数
	 */
	protected long sum_number;
	
	/**
	 * 商品详情
	 */
	protected String goods_detail;
	
	/**
	 * 创建时间
	 */
	protected String create_time;
	
	protected String b_image;
	
	/**
	 * 商品ID
	 */
	protected String goods_id;
	
	public TResResultDetailOfPeriodData() {
	}
	
	/**
	 * num_sell and num_all are Strings, so any comparison needs parsing first; for example "30"
	 * and "100" become 30 and 100 before a share such as 30 out of 100 can be worked out.
	 */
	public String getNumSell() {
		return num_sell;
	}
	
	public String getNumAll() {
		return num_all;
	}
	
	/**
	 * price_sell is also a String, so arithmetic on it needs parsing first.
	 */
	public String getPriceSell() {
		return price_sell;
	}
	
	public String getPeriod() {
		return period;
	}
	
	public String getName() {
		return name;
	}
	
	public String getMoneyType() {
		return money_type;
	}
	
	public String getState() {
		return state;
	}
	
	public String getLuckyNumber() {
		return lucky_number;
	}
	
	public String getLuckyTime() {
		return lucky_time;
	}
	
	public String getLuckyUser() {
		return lucky_user;
	}
	
	public String getUserCount() {
		return user_count;
	}
	
	public String getUserImg() {
		return user_img;
	}
	
	public String getPrizeState() {
		return prize_state;
	}
	
	/**
	 * sum_number is a primitive long, so it reads 0 when it was never assigned.
	 */
	public long getSumNumber() {
		return sum_number;
	}
	
	public String getGoodsDetail() {
		return goods_detail;
	}
	
	public String getCreateTime() {
		return create_time;
	}
	
	/**
	 * b_image has no Javadoc and is read through getBImage, with a capital B and I.
	 */
	public String getBImage() {
		return b_image;
	}
	
	/**
	 * goods_id is read through getGoodsId and has its own Javadoc.
	 */
	public String getGoodsId() {
		return goods_id;
	}
}
