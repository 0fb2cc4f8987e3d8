/*
 * Comment page holding the page number, zan_count and ping_count as ints, plus the list of comment
 * items.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultCommentListData extends TResResultBase {

	/**
	 * 当前页号
	 */
	protected int page;
	
	/**
	 * 点赞数
	 */
	protected int zan_count;
	
	/**
	 * 评论数
	 */
	protected int ping_count;
	
	/**
	 * The annotation key is list, while the field is named commentDatas.
	 */
	@JsonName(key = "list")
	protected List<TResResultCommentListDataItem> commentDatas;
	
	public TResResultCommentListData() {
	}

	public int getPage() {
		return page;
	}

	/**
	 * zan_count is an int here, but TResResultCommentListDataItem keeps its own zan_count as a
	 * String.
	 */
	public int getZanCount() {
		return zan_count;
	}

	public int getPingCount() {
		return ping_count;
	}

	public List<TResResultCommentListDataItem> getCommentDatas() {
		return commentDatas;
	}
}
