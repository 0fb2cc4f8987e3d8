/*
 * One balance-change record: the ids, type and time are Strings, and the three money amounts are
 * ints. Every field is read through a getter, and there are no setters.
 */
package com.peldario.lrjc.client.type;

public class TResResultChargeListDataItem extends TResResultBase {

	protected String id;

	/**
	 * user_id对应的用户
	 */
	protected String user_id;

	/**
	 * 用户修改前的彩金余额
	 */
	protected int old_money;

	/**
	 * 此次消费或退款的金额
	 */
	protected int expense_money;

	/**
	 * 修改后的用户彩金余额
	 */
	protected int balance;

	/**
	 * 类型
	 */
	protected String type;

	/**
	 * source_id对应的源ID
	 */
	protected String source_id;

	/**
	 * 源ID的类型
	 */
	protected String source_type;

	/***
	 * 创建时间
	 */
	protected String create_time;

	public TResResultChargeListDataItem() {
	}

	public String getId() {
		return id;
	}

	public String getUserId() {
		return user_id;
	}

	/**
	 * balance, old_money and expense_money are primitive ints, so any of them left unassigned
	 * reads as 0.
	 */
	public int getBalance() {
		return balance;
	}
	public int getOldMoney() {
		return old_money;
	}

	/**
	 * source_id and source_type are separate Strings, so a caller needs both to tell which kind of
	 * record an id points to.
	 */
	public String getSourceId() {
		return source_id;
	}
	
	public String getCreateTime() {
		return create_time;
	}
	
	public String getSourceType() {
		return source_type;
	}
	
	public int getExpenseMoney() {
		return expense_money;
	}

	/**
	 * The type field is read through getType2, not getType.
	 */
	public String getType2() {
		return type;
	}
}
