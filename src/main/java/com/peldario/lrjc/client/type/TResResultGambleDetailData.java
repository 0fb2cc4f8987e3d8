/*
 * Details of one bet, with eleven String fields that cover times, both team names, the amounts,
 * the results and the rate. Each field has a getter, and there are no setters.
 */
package com.peldario.lrjc.client.type;

public class TResResultGambleDetailData extends TResResultBase {

	/**
	 * 竞猜提交时间
	 */
	protected String create_time;
	
	/**
	 * 赛事时间
	 */
	protected String match_time;
	
	/**
	 * 竞猜结束状态
	 */
	protected String end_state;
	
	/**
	 * 球队名称
	 */
	protected String aname;

	/**
	 * 球队名称
	 */
	protected String bname;

	/**
	 * 当前竞猜钜子
	 */
	protected String iomoney;
	
	/**
	 * 该竞猜奖金
	 */
	protected String prize;
	
	/**
	 * 赛事比赛结果
	 */
	protected String match_result;
	
	/**
	 * 竞猜结果
	 */
	protected String buy_result;
	
	/**
	 * 赛事赔率
	 */
	protected String rate_pre;
	
	/**
	 * 类型
	 */
	protected String type;
	
	public TResResultGambleDetailData() {
	}
	
	public String getCreateTime() {
		return create_time;
	}
	
	public String getMatchTime() {
		return match_time;
	}
	
	public String getEndState() {
		return end_state;
	}
	
	/**
	 * aname and bname share the same Javadoc and are read through separate getters, getAname and
	 * getBname.
	 */
	public String getAname() {
		return aname;
	}
	
	public String getBname() {
		return bname;
	}
	
	/**
	 * iomoney and prize are Strings, so amounts need parsing before any arithmetic.
	 */
	public String getIomoney() {
		return iomoney;
	}
	
	public String getPrize() {
		return prize;
	}
	
	public String getMatchResult() {
		return match_result;
	}
	
	public String getBuyResult() {
		return buy_result;
	}
	
	public String getRatePre() {
		return rate_pre;
	}
	
	/**
	 * The type field is read through getType3, not getType.
	 */
	public String getType3() {
		return type;
	}
}
