/*
 * One collected entry with id, match id, image URL, name and game id as read-only strings. It also
 * has an isColed boolean that, unlike the other fields, has a setter and defaults to false.
 */
package com.peldario.lrjc.client.type;

public class TResResultMyCollectionDataItem extends TResResultBase {

	public String getMatch_id() {
		return match_id;
	}

	public String getImg_url() {
		return img_url;
	}

	public String getName() {
		return name;
	}

	public String getGame_id() {
		return game_id;
	}

	public String getId() {
		return id;
	}

	protected String id;

	public boolean isColed() {
		return isColed;
	}

	public void setColed(boolean isColed) {
		this.isColed = isColed;
	}

	protected boolean isColed;

	protected String match_id;
	protected String img_url;
	protected String name;
	protected String game_id;

}
