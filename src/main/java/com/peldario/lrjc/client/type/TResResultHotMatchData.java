/*
 * One match entry with eleven String fields: ids, team names, images, a rate, time, match name and
 * game id.
 */
package com.peldario.lrjc.client.type;

public class TResResultHotMatchData extends TResResultBase {

	protected String id;

	protected String a_id;

	protected String b_id;

	protected String aname;

	protected String bname;

	protected String aimg_url;

	protected String bimg_url;

	/**
	 * csf_rate_pre is a String, so a rate needs parsing before any arithmetic.
	 */
	protected String csf_rate_pre;

	protected String match_time;

	protected String match_name;

	/**
	 * 游戏类型
	 */
	protected String game_id;

	public TResResultHotMatchData() {
	}

	public String getId() {
		return id;
	}

	/**
	 * a_id is read through getAId, and b_id through getBId.
	 */
	public String getAId() {
		return a_id;
	}

	public String getBId() {
		return b_id;
	}

	public String getAname() {
		return aname;
	}

	public String getBname() {
		return bname;
	}

	public String getAimgUrl() {
		return aimg_url;
	}

	public String getBimgUrl() {
		return bimg_url;
	}

	public String getCsfRatePre() {
		return csf_rate_pre;
	}

	public String getMatchTime() {
		return match_time;
	}

	public String getMatchName() {
		return match_name;
	}

	public String getGameId() {
		return game_id;
	}
}
