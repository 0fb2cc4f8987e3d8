/*
 * One banner entry with an id, image URL, description, name and weight. All are strings filled by
 * populate from keys of the same name, so a weight such as "10" stays as text.
 */
package com.peldario.lrjc.client.type;

/**
 * File: TResResultBannerDataItem.java<br>
 */
public class TResResultBannerDataItem extends TResResultBase{

	protected String id;
	protected String img_url;
	protected String descp;
	protected String name;
	protected String weight;

	public String getId() {
		return id;
	}
	public String getImg_url() {
		return img_url;
	}
	public String getDescp() {
		return descp;
	}
	public String getName() {
		return name;
	}
	public String getWeight() {
		return weight;
	}
}
