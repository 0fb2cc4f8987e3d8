/*
 * One feed item with String fields, an int ping_count and a boolean scanAll. Most fields are
 * read-only, but zan, zan_count, ping_count and scanAll also have setters, so those four can
 * change after the item is filled.
 */
package com.peldario.lrjc.client.type;

public class TResResultDynamicListDataItem extends TResResultBase {

	/**
	 * id and dyna_id are separate Strings, read through getId and getDynaId.
	 */
	protected String id;

	protected String userid;

	/**
	 * 标题
	 */
	protected String title;

	/**
	 * 内容
	 */
	protected String content;

	/**
	 * 图片
	 */
	protected String img_url;

	/**
	 * 游戏名称
	 */
	protected String name;

	/**
	 * 游戏ID
	 */
	protected String game_id;

	protected String dyna_id;

	/**
	 * 上传时间
	 */
	protected String create_time;

	/**
	 * 状态
	 */
	protected String state;

	/**
	 * 详情图片
	 */
	protected String himg_url;

	/**
	 * 点赞状态,Template 显示
	 */
	protected String zan;

	/**
	 * 点赞规模,Template 显示
	 */
	protected String zan_count;

	/**
	 * 评论数量，Template 显示
	 */
	protected int ping_count;

	/**
	 * 显示标示
	 */
	protected boolean scanAll;

	public TResResultDynamicListDataItem() {
	}

	public String getImgUrl() {
		return img_url;
	}

	public String getContent() {
		return content;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getGameId() {
		return game_id;
	}

	public String getCreateTime() {
		return create_time;
	}

	public String getState() {
		return state;
	}

	public String getUserid() {
		return userid;
	}

	public String getHimgUrl() {
		return himg_url;
	}

	/**
	 * scanAll defaults to false until setScanAll is called.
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
	 * The setter name keeps the underscore, while its getter is getZanCount.
	 */
	public void setZan_count(String zan_count) {
		this.zan_count = zan_count;
	}

	/**
	 * ping_count is an int and reads 0 when unset, while zan_count stays a String.
	 */
	public int getPingCount() {
		return ping_count;
	}

	/**
	 * Setter for the comment count; it takes an int, unlike the String zan setters.
	 */
	public void setPing_count(int ping_count) {
		this.ping_count = ping_count;
	}

	public String getTitle() {
		return title;
	}

	public String getDynaId() {
		return dyna_id;
	}

}
