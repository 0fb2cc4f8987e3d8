/*
 * One comment entry made of eight String fields and a boolean scanAll. Every field has a getter
 * and a setter, so entries can be changed after they are filled. The getters use camelCase names,
 * while the setters keep the field's underscore, as in setUser_name.
 */
package com.peldario.lrjc.client.type;

/**
 * The only non-String field is scanAll, and it starts as false.
 */
public class TResResultCommentListDataItem extends TResResultBase {
	
	protected String id;
	
	protected String img_url;
	
	/**
	 * 动态内容
	 */
	protected String content;
	
	/**
	 * 发表者ID
	 */
	protected String user_id;
	
	/**
	 * 发表者名称
	 */
	protected String user_name;
	
	/**
	 * 发布时间
	 */
	protected String create_time;
	
	protected String zan;
	
	/**
	 * 赞的点规模
	 */
	protected String zan_count;
	
	/**
	 * template，判断显示项
	 */
	protected boolean scanAll;
	
	public TResResultCommentListDataItem() {
	}
	
	public String getImgUrl() {
		return img_url;
	}
	
	public String getContent() {
		return content;
	}
	
	public String getUserId() {
		return user_id;
	}
	
	public String getUserName() {
		return user_name;
	}
	
	public String getCreateTime() {
		return create_time;
	}

	public String getId() {
		return id;
	}

	/**
	 * Returns false until setScanAll(true) has been called, because boolean fields default to
	 * false.
	 */
	public boolean getScanAll() {
		return scanAll;
	}

	public void setScanAll(boolean scanAll) {
		this.scanAll = scanAll;
	}

	public String getZan() {
		return zan;
	}

	public String getZanCount() {
		return zan_count;
	}

	public void setZan(String zan) {
		this.zan = zan;
	}

	/**
	 * Pairs with getZanCount even though the names differ, so a search for one name will not find
	 * the other.
	 */
	public void setZan_count(String zan_count) {
		this.zan_count = zan_count;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setImg_url(String img_url) {
		this.img_url = img_url;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
}
