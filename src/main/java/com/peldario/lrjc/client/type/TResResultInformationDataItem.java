/*
 * One information item with fifteen String fields, each read through a getter, and no setters.
 */
package com.peldario.lrjc.client.type;

public class TResResultInformationDataItem extends TResResultBase {

	protected String id;

	/**
	 * 新闻标题
	 */
	protected String title;

	protected String sec_title;

	/**
	 * 上传时间
	 */
	protected String create_time;

	/**
	 * 点击量
	 */
	protected String look_count;

	/**
	 * 评论数量
	 */
	protected String ping_count;

	/**
	 * s_url, s_url2 and s_url3 are separate fields, read through getSUrl, getSUrl2 and getSUrl3.
	 */
	protected String s_url;

	protected String s_url2;

	protected String s_url3;

	/**
	 * 详情图片
	 */
	protected String b_url;

	/**
	 * 权重
	 */
	protected String weight;

	/**
	 * 视频地址
	 */
	protected String v_url;

	protected String type;

	/**
	 * 频道ID
	 */
	protected String ch_id;

	/**
	 * 内容
	 */
	protected String content;

	public TResResultInformationDataItem() {
	}

	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getSecTitle() {
		return sec_title;
	}

	public String getWeight() {
		return weight;
	}

	public String getSUrl() {
		return s_url;
	}

	public String getBUrl() {
		return b_url;
	}

	public String getCreateTime() {
		return create_time;
	}

	public String getContent() {
		return content;
	}

	/**
	 * look_count and ping_count are Strings, so counts need parsing before any arithmetic.
	 */
	public String getLookCount() {
		return look_count;
	}

	public String getPingCount() {
		return ping_count;
	}

	public String getChId() {
		return ch_id;
	}

	/**
	 * The type field is read through getType5, not getType.
	 */
	public String getType5() {
		return type;
	}

	public String getSUrl2() {
		return s_url2;
	}

	public String getSUrl3() {
		return s_url3;
	}

	public String getVUrl() {
		return v_url;
	}
}
