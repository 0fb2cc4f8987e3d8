/*
 * Bet detail wrapper whose data starts as an empty TResResultMyRecordForTimeBetDetailDataResult,
 * non-null from construction.
 */
package com.peldario.lrjc.client.type;

public class TResResultMyRecordForTimeBetDetail extends TResResultSimple<TResResultMyRecordForTimeBetDetailDataResult> {

	public TResResultMyRecordForTimeBetDetail() {
		data = new TResResultMyRecordForTimeBetDetailDataResult();
	}
}
