/*
 * One row of the in-play match list, carrying a subset of the detail fields. These are the match,
 * game and group ids, the match name, csf, cyx and cbf, state flags, p_head, the a_ and b_ side
 * ids, names and images, the match time and the settle status. Every field is a String with a
 * getter and no setter, and no counts, notes or rate_pre values are included.
 */
package com.peldario.lrjc.client.type;

public class TResResultMatchFightingListData extends TResResultBase {

	public String getA_id() {
		return a_id;
	}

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
	 * type is read through getType8, a name specific to this class.
	 */
	public String getType8() {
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

	public String getB_id() {
		return b_id;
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

	public String getBimg_url() {
		return bimg_url;
	}

	public String getGame_id() {
		return game_id;
	}

	public String getP_head() {
		return p_head;
	}

	public String getAimg_url() {
		return aimg_url;
	}

	public String getEnd_state() {
		return end_state;
	}

	public String getMatch_time() {
		return match_time;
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
}
