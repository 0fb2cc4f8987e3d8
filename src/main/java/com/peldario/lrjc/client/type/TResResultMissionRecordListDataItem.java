/*
 * One mission record entry with source type, expense money and creation time, all strings with
 * getters only. The amount must be parsed by callers.
 */
package com.peldario.lrjc.client.type;

public class TResResultMissionRecordListDataItem extends TResResultBase {

	protected String source_type;

	protected String expense_money;

	public String getExpense_money() {
		return expense_money;
	}

	public String getSource_type() {
		return source_type;
	}

	public String getCreate_time() {
		return create_time;
	}

	protected String create_time;

}
