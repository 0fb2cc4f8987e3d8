/*
 * Describes one round item by its exid, result, play type, counts a and b, pre_rate, state and end
 * state, times, settle status and creation time, all strings with getters only.
 */
package com.peldario.lrjc.client.type;

/**
 * Unlike the other data classes here, this one does not extend TResResultBase, so it inherits
 * nothing from that class.
 */
public class TResResultMatchRoundDataItem {

	public String getSettle_status() {
		return settle_status;
	}

	public String getCount_b() {
		return count_b;
	}

	public String getTimes() {
		return times;
	}

	public String getMatch_exid() {
		return match_exid;
	}

	public String getCount_a() {
		return count_a;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getState() {
		return state;
	}

	public String getMatch_result() {
		return match_result;
	}

	public String getPre_rate() {
		return pre_rate;
	}

	public String getEnd_state() {
		return end_state;
	}

	public String getPlaytype() {
		return playtype;
	}

	protected String pre_rate;
	protected String match_exid;
	protected String match_result;
	protected String count_a;
	protected String count_b;
	protected String create_time;
	protected String playtype;
	protected String state;
	protected String end_state;
	protected String times;

	protected String settle_status;
}
