/*
 * Match detail wrapper whose data starts as an empty TResResultMatchDetailData, non-null from
 * construction.
 */
package com.peldario.lrjc.client.type;

/**
 * 比赛详情
 */
public class TResResultMatchDetail extends TResResultSimple<TResResultMatchDetailData> {

	public TResResultMatchDetail() {
		data = new TResResultMatchDetailData();
	}
}
