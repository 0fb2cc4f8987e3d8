/*
 * Result wrapper whose data starts as a new, empty TResResultCommunityTopicData.
 */
package com.peldario.lrjc.client.type;

public class TResResultCommunityTopic extends TResResultSimple<TResResultCommunityTopicData> {
	public TResResultCommunityTopic() {
		this.data = new TResResultCommunityTopicData();
	}
}
