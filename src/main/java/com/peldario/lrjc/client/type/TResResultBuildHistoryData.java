/*
 * Read-only record for one history entry, with fourteen protected fields each exposed through a
 * getter and no setters. Thirteen of the fields are Strings and iamoney is the only int. Field
 * names are snake_case, and the getters that read them use camelCase.
 */
package com.peldario.lrjc.client.type;

/**
 * Field names such as user_id and p_state differ from their getters, getUserId and getPState, so
 * renaming a field does not rename its getter.
 */
public class TResResultBuildHistoryData extends TResResultBase {

	/**
	 * 竞猜id
	 */
	protected String id;

	/**
	 * 竞猜的名称
	 */
	protected String name;

	/**
	 * 该竞猜的提交人id
	 */
	protected String user_id;

	/**
	 * 该竞猜对应的期号id
	 */
	protected String prizeid;

	/**
	 * 竞猜的结算信息
	 */
	protected String settle_status;

	/**
	 * 竞猜的来源
	 */
	protected String source;

	/**
	 * 付款状态
	 */
	protected String p_state;

	/**
	 * 该竞猜奖金
	 */
	protected String prize;

	/**
	 * 该竞猜的分类id
	 */
	protected String game_id;

	/**
	 * 该竞猜的竞猜时间
	 */
	protected String create_time;

	/**
	 * 该竞猜的结束时间
	 */
	protected String end_time;

	/**
	 * 状态
	 */
	protected String state;

	/**
	 * 我的奖金
	 */
	protected int iamoney;

	/**
	 * 竞猜所属期号
	 */
	protected String period_no;

	public TResResultBuildHistoryData() {
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUserId() {
		return user_id;
	}

	/**
	 * prizeid has no underscore, so its getter stays getPrizeid rather than getPrizeId.
	 */
	public String getPrizeid() {
		return prizeid;
	}

	public String getSettleStatus() {
		return settle_status;
	}

	public String getSource() {
		return source;
	}

	public String getPState() {
		return p_state;
	}

	/**
	 * prize is a String even though iamoney is an int, so callers that need a number from prize
	 * must parse it.
	 */
	public String getPrize() {
		return prize;
	}

	public String getGameId() {
		return game_id;
	}

	public String getCreateTime() {
		return create_time;
	}

	public String getEndTime() {
		return end_time;
	}

	public String getState() {
		return state;
	}

	/**
	 * iamoney is a primitive int, so if it is never assigned it reads as 0 rather than null.
	 */
	public int getIamoney() {
		return iamoney;
	}

	public String getPeriodNo() {
		return period_no;
	}
}
