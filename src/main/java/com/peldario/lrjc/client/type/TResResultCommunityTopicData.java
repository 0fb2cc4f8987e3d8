/*
 * A single topic with six String fields (id, title, content, img_url, game_id and create_time),
 * each read through a camelCase getter.
 */
package com.peldario.lrjc.client.type;

public class TResResultCommunityTopicData extends TResResultBase {

	/**
	 * 话题ID
	 */
	protected String id;
	
	/**
	 * 话题名称
	 */
	protected String title;
	
	/**
	 * 话题内容
	 */
	protected String content;
	
	/**
	 * 话题图片
	 */
	protected String img_url;
	
	/**
	 * game_id has no Javadoc, unlike the other fields, and is read through getGameId.
	 */
	protected String game_id;
	
	/**
	 * 创建时间
	 */
	protected String create_time;
	
	public TResResultCommunityTopicData() {
	}
	
	public String getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	/**
	 * Returns img_url exactly as stored, with no checking or changing of the text.
	 */
	public String getImgUrl() {
		return img_url;
	}

	public String getGameId() {
		return game_id;
	}

	public String getCreateTime() {
		return create_time;
	}
}
