/*
 * Flat, read-only holder for one match. It carries match, game and group ids and the match name,
 * plus a_ and b_ prefixed side fields with ids, names, images, notes and per-side counts. It also
 * has fields named csf, cyx and cbf, each with related count, rate_pre and image fields, along
 * with state flags, times and a video URL. Every value is a String except now_times, an int, and
 * there are no setters. Count and rate values are text, so callers must parse them and handle null
 * or non-numeric input.
 */
package com.peldario.lrjc.client.type;

public class TResResultMatchDetailData extends TResResultBase {

	public String getA_id() {
		return a_id;
	}

	public String getCyx_count_b() {
		return cyx_count_b;
	}

	public String getCyx_count_a() {
		return cyx_count_a;
	}

	public String getState() {
		return state;
	}

	/**
	 * type is read through getType7, a name used only by this class, so code that switches between
	 * the match classes must call each class's own getter.
	 */
	public String getType7() {
		return type;
	}

	public String getAname() {
		return aname;
	}

	public String getId() {
		return id;
	}

	public String getBimg_url() {
		return bimg_url;
	}

	public String getGame_id() {
		return game_id;
	}

	public String getAimg_url() {
		return aimg_url;
	}

	public String getCbf_count_6() {
		return cbf_count_6;
	}

	public String getCbf_count_5() {
		return cbf_count_5;
	}

	public String getCbf_count_4() {
		return cbf_count_4;
	}

	public String getCbf_count_3() {
		return cbf_count_3;
	}

	public String getMatch_time() {
		return match_time;
	}

	public String getCbf_count_2() {
		return cbf_count_2;
	}

	public String getCbf_count_1() {
		return cbf_count_1;
	}

	public String getCsf_count_a() {
		return csf_count_a;
	}

	public String getCsf_count_b() {
		return csf_count_b;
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

	public String getBname() {
		return bname;
	}

	public String getCbf() {
		return cbf;
	}

	public String getB_id() {
		return b_id;
	}

	public String getCyx() {
		return cyx;
	}

	public String getCsf() {
		return csf;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getP_head() {
		return p_head;
	}

	public String getEnd_state() {
		return end_state;
	}

	public String getCyx1img_url1() {
		return cyx1img_url1;
	}

	public String getCyx1img_url2() {
		return cyx1img_url2;
	}

	public String getCyx1img_url3() {
		return cyx1img_url3;
	}

	public String getCyx2img_url1() {
		return cyx2img_url1;
	}

	public String getCyx2img_url2() {
		return cyx2img_url2;
	}

	public String getCyx2img_url3() {
		return cyx2img_url3;
	}

	public String getCsf1img_url1() {
		return csf1img_url1;
	}

	public String getCsf1img_url2() {
		return csf1img_url2;
	}

	public String getCsf1img_url3() {
		return csf1img_url3;
	}

	public String getCsf2img_url1() {
		return csf2img_url1;
	}

	public String getCsf2img_url2() {
		return csf2img_url2;
	}

	public String getCsf2img_url3() {
		return csf2img_url3;
	}

	public String getCsf_rate_pre() {
		return csf_rate_pre;
	}

	public String getCyx_rate_pre() {
		return cyx_rate_pre;
	}

	public String getCbf_rate_pre() {
		return cbf_rate_pre;
	}

	/**
	 * now_times is the only int field, so an unassigned value reads as 0 rather than null.
	 */
	public int getNow_times() {
		return now_times;
	}

	public String getAnote() {
		return anote;
	}

	public String getBnote() {
		return bnote;
	}

	public String getVideo_url() {
		return video_url;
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

	protected int now_times;

	protected String a_id;
	protected String aname;
	protected String aimg_url;

	protected String anote;
	protected String cyx_count_a;
	protected String csf_count_a;
	/**
	 * cbf has six numbered counts, from 1 to 6, while cyx and csf have one count per side, a and
	 * b.
	 */
	protected String cbf_count_1;
	protected String cbf_count_2;
	protected String cbf_count_3;
	protected String cbf_count_4;
	protected String cbf_count_5;
	protected String cbf_count_6;

	protected String b_id;
	protected String bname;
	protected String bimg_url;

	protected String bnote;
	protected String cyx_count_b;
	protected String csf_count_b;

	protected String match_time;

	protected String settle_status;
	protected String create_time;


	/**
	 * The image URLs form four groups of three, csf1, csf2, cyx1 and cyx2, each suffixed img_url1
	 * to img_url3, for twelve fields in all.
	 */
	protected String csf1img_url1;
	protected String csf1img_url2;
	protected String csf1img_url3;
	protected String csf2img_url1;
	protected String csf2img_url2;
	protected String csf2img_url3;
	protected String cyx1img_url1;
	protected String cyx1img_url2;
	protected String cyx1img_url3;
	protected String cyx2img_url1;
	protected String cyx2img_url2;
	protected String cyx2img_url3;
	/**
	 * All three rate_pre values are present here, one each for cyx, csf and cbf.
	 */
	protected String cyx_rate_pre;
	protected String csf_rate_pre;
	protected String cbf_rate_pre;

	protected String video_url;
}
