/*
 * Plain holder for one game's display data: a Chinese name, an English name, an int img value and
 * a numeric game id. All of them are set and read through accessors with no checks.
 */
package com.peldario.lrjc.client.type;

public class GameData {

	private String name_cn;
	private String name_en;
	private int img;
	private int game_id;

	public String getName_cn() {
		return name_cn;
	}

	public void setName_cn(String name_cn) {
		this.name_cn = name_cn;
	}

	public String getName_en() {
		return name_en;
	}

	public void setName_en(String name_en) {
		this.name_en = name_en;
	}

	public int getImg() {
		return img;
	}

	public void setImg(int img) {
		this.img = img;
	}

	public int getGame_id() {
		return game_id;
	}

	public void setGame_id(int game_id) {
		this.game_id = game_id;
	}

}
