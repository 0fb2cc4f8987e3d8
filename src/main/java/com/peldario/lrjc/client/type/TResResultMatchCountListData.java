/*
 * One count entry pairing num with match_day, both kept as strings.
 */
package com.peldario.lrjc.client.type;

public class TResResultMatchCountListData extends TResResultBase {
	public String getNum() {
		return num;
	}


	public String getMatch_day() {
		return match_day;
	}


	protected String num;
	protected String match_day;
}
