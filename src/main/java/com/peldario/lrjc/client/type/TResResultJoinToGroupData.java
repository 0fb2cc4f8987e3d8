/*
 * Holds three String values from a join response (group_id, huanxin_userid and huanxin_pass), each
 * read through a getter.
 */
package com.peldario.lrjc.client.type;

public class TResResultJoinToGroupData extends TResResultBase {

	/**
	 * 群组ID
	 */
	protected String group_id;
	
	/**
	 * 环信ID，唯一性标识
	 */
	protected String huanxin_userid;
	
	/**
	 * 该用户的环信密码
	 */
	protected String huanxin_pass;
	
	public TResResultJoinToGroupData() {
	}

	public String getGroupId() {
		return group_id;
	}

	public String getHuanxinUserid() {
		return huanxin_userid;
	}

	public String getHuanxinPass() {
		return huanxin_pass;
	}
}
