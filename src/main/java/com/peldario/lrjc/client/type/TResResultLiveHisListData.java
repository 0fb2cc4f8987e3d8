/*
 * One history entry with seven String fields, each read through a getter, and no setters.
 */
package com.peldario.lrjc.client.type;

public class TResResultLiveHisListData extends TResResultBase {

	/**
	 * 内容ID
	 */
	protected String id;
	
	/**
	 * 内容
	 */
	protected String content;
	
	protected String user_img;
	
	/**
	 * 用户名称
	 */
	protected String user_name;
	
	/**
	 * The field is spelled satate, and so is its getter, getSatate.
	 */
	protected String satate;
	
	/**
	 * 建立时间
	 */
	protected String create_time;
	
	/**
	 * 群组ID
	 */
	protected String group_id;
	
	public TResResultLiveHisListData() {
	}

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}
	
	public String getUserName() {
		return user_name;
	}

	public String getSatate() {
		return satate;
	}

	public String getUserImg() {
		return user_img;
	}

	public String getCreateTime() {
		return create_time;
	}

	public String getGroupId() {
		return group_id;
	}
}
