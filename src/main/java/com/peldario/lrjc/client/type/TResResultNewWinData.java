/*
 * One win record with name, user, prize, prize id, period, game, state flags, source, settle
 * status, note and creation time as strings, plus id and iomoney as ints. Because id and iomoney
 * are primitives, they read as 0 when unassigned, so a zero looks the same as a missing value. All
 * fields are read-only through getters.
 */
package com.peldario.lrjc.client.type;

public class TResResultNewWinData extends TResResultBase {

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getPrizeid() {
		return prizeid;
	}

	public String getSettle_status() {
		return settle_status;
	}

	public String getSource() {
		return source;
	}

	public String getP_state() {
		return p_state;
	}

	public String getPrize() {
		return prize;
	}

	public String getGame_id() {
		return game_id;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getState() {
		return state;
	}

	public int getIomoney() {
		return iomoney;
	}

	public String getPeriod_no() {
		return period_no;
	}

	public String getNote() {
		return note;
	}
	protected String name;
	protected String user_id;
	//商品名称
	protected String prize;
	protected String prizeid;
	protected String period_no;
	protected String game_id;
	protected String p_state;
	protected String source;
	protected String settle_status;
	protected String state;

	protected String create_time;
	protected int iomoney;

	protected String note;

	protected int id;
}
