/*
 * One goods item with mostly String fields; price and kc_num are ints. Each field has a getter,
 * and there are no setters.
 */
package com.peldario.lrjc.client.type;

public class TResResultGoodsListDataItem extends TResResultBase {

	/**
	 * 抽奖商品ID
	 */
	protected String id;
	
	/**
	 * 抽奖商品详指
	 */
	protected String detail;
	
	/**
	 * 抽奖商品名称
	 */
	protected String name;
	
	/**
	 * 抽奖商品重量
	 */
	protected String weight;
	
	/**
	 * 小图图片
	 */
	protected String s_image;
	
	/**
	 * 大图图片
	 */
	protected String b_image;
	
	/**
	 * 已夺到次数
	 */
	protected String yd_num;
	
	/**
	 * 抽奖类型
	 */
	protected String type;
	
	/**
	 * 抽奖价格
	 */
	protected int price;
	
	/**
	 * 商品 创建时间
	 */
	protected String create_time;
	
	/**
	 * 商品下线时间
	 */
	protected String end_time;
	
	/**
	 * start_time has no Javadoc, unlike end_time, and is read through getStartTime.
	 */
	protected String start_time;
	
	/**
	 * 剩余库存数量
	 */
	protected int kc_num;
	
	public TResResultGoodsListDataItem() {
	}

	public String getId() {
		return id;
	}

	public String getDetail() {
		return detail;
	}

	public String getName() {
		return name;
	}

	public String getWeight() {
		return weight;
	}
	
	public String getSImage() {
		return s_image;
	}
	
	public String getBImage() {
		return b_image;
	}
	
	public String getYdNum() {
		return yd_num;
	}
	
	/**
	 * The type field is read through getType4, not getType.
	 */
	public String getType4() {
		return type;
	}
	
	/**
	 * price is a primitive int, so it reads 0 when it was never assigned.
	 */
	public int getPrice() {
		return price;
	}
	
	public String getCreateTime() {
		return create_time;
	}
	
	public String getEndTime() {
		return end_time;
	}
	
	public String getStartTime() {
		return start_time;
	}
	
	/**
	 * kc_num is a primitive int and reads 0 when it was never assigned, the same as price.
	 */
	public int getKcNum() {
		return kc_num;
	}
}
