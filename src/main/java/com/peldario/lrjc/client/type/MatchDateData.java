/*
 * Plain holder pairing a date string with a game id. The date is neither parsed nor checked here.
 */
package com.peldario.lrjc.client.type;

public class MatchDateData {

	private String date;
	private int game_id;

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getGame_id() {
		return game_id;
	}

	public void setGame_id(int game_id) {
		this.game_id = game_id;
	}

}
