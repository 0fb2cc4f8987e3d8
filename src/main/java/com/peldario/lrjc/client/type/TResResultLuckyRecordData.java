/*
 * One lucky-draw record with id, prize id and prize, two image URLs, a type, a state and a
 * creation time, all strings with no setters.
 */
package com.peldario.lrjc.client.type;

public class TResResultLuckyRecordData extends TResResultBase {

	public String getId() {
		return id;
	}

	public String getPrize_id() {
		return prize_id;
	}

	public String getPrize() {
		return prize;
	}


	public String getB_image() {
		return b_image;
	}


	public String getS_image() {
		return s_image;
	}


	/**
	 * The type getter is named getType6, not getType, so callers must use this exact name.
	 */
	public String getType6() {
		return type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getState() {
		return state;
	}

	protected String state;
	protected String id;
	protected String prize_id;

	protected String b_image;
	protected String s_image;
	protected String prize;
	protected String type;
	protected String create_time;

}
