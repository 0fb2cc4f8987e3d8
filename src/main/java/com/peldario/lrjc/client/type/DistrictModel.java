/*
 * Name and postcode holder: the no-argument constructor leaves both null for the setters to fill,
 * and the two-argument one sets both at once.
 */
package com.peldario.lrjc.client.type;

/**
 * 区县：名称与邮编。
 */
public class DistrictModel {

	private String name;
	private String postcode;

	public DistrictModel() {
	}

	public DistrictModel(String name, String postcode) {
		this.name = name;
		this.postcode = postcode;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
}
