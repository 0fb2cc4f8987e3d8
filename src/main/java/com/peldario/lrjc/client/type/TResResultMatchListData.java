/*
 * One row of the general match list. It has the same base fields as the in-play row, plus delay,
 * csf and cyx counts for sides a and b, six cbf counts, and csf and cyx rate_pre values. All
 * fields are strings with getters and no setters. A count such as "12" must be parsed by the
 * caller, and an unassigned field is null.
 */
package com.peldario.lrjc.client.type;

public class TResResultMatchListData extends TResResultBase {

	public String getSettle_status() {
		return settle_status;
	}

	public String getMatch_name() {
		return match_name;
	}

	public String getGroup_id() {
		return group_id;
	}

	public String getState() {
		return state;
	}

	/**
	 * type is read through getType9; the sibling match classes use getType7 and getType8 for the
	 * same field name.
	 */
	public String getType9() {
		return type;
	}

	public String getAname() {
		return aname;
	}

	public String getBname() {
		return bname;
	}

	public String getId() {
		return id;
	}

	public String getCbf() {
		return cbf;
	}

	public String getCyx() {
		return cyx;
	}

	public String getCsf() {
		return csf;
	}

	public String getP_head() {
		return p_head;
	}

	public String getEnd_state() {
		return end_state;
	}

	public String getMatch_time() {
		return match_time;
	}

	public String getA_id() {
		return a_id;
	}

	public String getB_id() {
		return b_id;
	}

	public String getAimg_url() {
		return aimg_url;
	}

	public String getBimg_url() {
		return bimg_url;
	}

	public String getCsf_count_a() {
		return csf_count_a;
	}

	public String getCsf_count_b() {
		return csf_count_b;
	}

	public String getCyx_count_a() {
		return cyx_count_a;
	}

	public String getCyx_count_b() {
		return cyx_count_b;
	}

	public String getCbf_count_1() {
		return cbf_count_1;
	}

	public String getCbf_count_2() {
		return cbf_count_2;
	}

	public String getCbf_count_3() {
		return cbf_count_3;
	}

	public String getCbf_count_4() {
		return cbf_count_4;
	}

	public String getCbf_count_5() {
		return cbf_count_5;
	}

	public String getCbf_count_6() {
		return cbf_count_6;
	}

	public String getDelay() {
		return delay;
	}

	public String getCsf_rate_pre() {
		return csf_rate_pre;
	}

	public String getCyx_rate_pre() {
		return cyx_rate_pre;
	}

	public String getGame_id() {
		return game_id;
	}

	protected String id;
	protected String game_id;
	protected String match_name;
	protected String group_id;

	protected String csf;
	protected String cyx;
	protected String cbf;

	protected String state;
	protected String end_state;
	protected String type;
	protected String p_head;

	protected String a_id;
	protected String aname;
	protected String aimg_url;

	protected String b_id;
	protected String bname;
	protected String bimg_url;

	protected String match_time;

	protected String settle_status;
	/**
	 * delay appears in this class but not in TResResultMatchDetailData or
	 * TResResultMatchFightingListData.
	 */
	protected String delay;

	protected String csf_count_a;
	protected String csf_count_b;
	protected String cyx_count_a;
	protected String cyx_count_b;
	protected String cbf_count_1;
	protected String cbf_count_2;
	protected String cbf_count_3;
	protected String cbf_count_4;
	protected String cbf_count_5;
	protected String cbf_count_6;
	/**
	 * Unlike TResResultMatchDetailData, there is no cbf_rate_pre here, so a cbf rate cannot be
	 * read from a list row.
	 */
	protected String csf_rate_pre;
	protected String cyx_rate_pre;
}
