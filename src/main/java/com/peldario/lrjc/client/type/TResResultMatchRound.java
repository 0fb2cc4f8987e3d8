/*
 * Round wrapper whose data starts as an empty TResResultMatchRoundData, non-null from
 * construction.
 */
package com.peldario.lrjc.client.type;

public class TResResultMatchRound extends TResResultSimple<TResResultMatchRoundData> {
	public TResResultMatchRound() {
		data = new TResResultMatchRoundData();
	}
}
