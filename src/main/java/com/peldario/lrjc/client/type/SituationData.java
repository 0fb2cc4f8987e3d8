/*
 * Serializable holder for one match row: a date, two team names and their URLs, a score, an id, a
 * p_head value and an isOpen flag. All fields are stored exactly as given. isOpen is the only
 * boolean and defaults to false.
 */
package com.peldario.lrjc.client.type;

import java.io.Serializable;

public class SituationData implements Serializable {

	private String date;
	private String team1;
	private String team2;
	/**
	 * The score is stored as a single string, so the two sides are not split or parsed here.
	 */
	private String score;
	private String url_team1;
	private String url_team2;
	private boolean isOpen;
	private String p_head;
	private String id;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getTeam1() {
		return team1;
	}

	public void setTeam1(String team1) {
		this.team1 = team1;
	}

	public String getTeam2() {
		return team2;
	}

	public void setTeam2(String team2) {
		this.team2 = team2;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getUrl_team1() {
		return url_team1;
	}

	public void setUrl_team1(String url_team1) {
		this.url_team1 = url_team1;
	}

	public String getUrl_team2() {
		return url_team2;
	}

	public void setUrl_team2(String url_team2) {
		this.url_team2 = url_team2;
	}

	public boolean isOpen() {
		return isOpen;
	}

	public void setIsOpen(boolean isOpen) {
		this.isOpen = isOpen;
	}

	public String getP_head() {
		return p_head;
	}

	public void setP_head(String p_head) {
		this.p_head = p_head;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

}
