/*
 * One sign-in record with four String fields (money, create_time, qd_day and user_id), each read
 * through a getter.
 */
package com.peldario.lrjc.client.type;

public class TResResultGetSignData extends TResResultBase {

	/**
	 * 获得彩金
	 */
	protected String money;
	
	/**
	 * 签到时间
	 */
	protected String create_time;
	
	/**
	 * 签到周期
	 */
	protected String qd_day;
	
	/**
	 * 签到者
	 */
	protected String user_id;
	
	public TResResultGetSignData() {
	}

	/**
	 * qd_day is a String, so any numeric use of it needs parsing first.
	 */
	public String getQdDay() {
		return qd_day;
	}

	public String getMoney() {
		return money;
	}
	
	public String getCreateTime() {
		return create_time;
	}
	
	public String getUserId() {
		return user_id;
	}
}
