/*
 * Serializable pair of an int id and a name, with a getter and a setter for each.
 */
package com.peldario.lrjc.client.type;

import java.io.Serializable;

/**
 * 资讯频道：编号与名称。
 */
public class ChannelItem implements Serializable {

	/**
	 * A fixed version number lets serialized instances read back as long as the fields stay
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	private int id;

	private String name;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
