/*
 * Holds exactly three round items, match_ex1 to match_ex3, as fixed fields rather than a list. A
 * fourth item has no place, and any of the three may be null.
 */
package com.peldario.lrjc.client.type;

public class TResResultMatchRoundData extends TResResultBase {
	public TResResultMatchRoundDataItem getMatch_ex1() {
		return match_ex1;
	}

	public TResResultMatchRoundDataItem getMatch_ex2() {
		return match_ex2;
	}

	public TResResultMatchRoundDataItem getMatch_ex3() {
		return match_ex3;
	}

	protected TResResultMatchRoundDataItem match_ex1;
	protected TResResultMatchRoundDataItem match_ex2;
	protected TResResultMatchRoundDataItem match_ex3;
}
