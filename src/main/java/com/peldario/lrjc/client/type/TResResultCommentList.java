/*
 * Result wrapper whose data starts as a new, empty TResResultCommentListData.
 */
package com.peldario.lrjc.client.type;

public class TResResultCommentList extends TResResultSimple<TResResultCommentListData> {
	public TResResultCommentList() {
		this.data = new TResResultCommentListData();
	}
}
