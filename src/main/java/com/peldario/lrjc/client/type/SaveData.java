/*
 * Serializable pair of a long time value and an arbitrary object. Nothing here fills time, so
 * callers decide what it holds.
 */
package com.peldario.lrjc.client.type;

import java.io.Serializable;

public class SaveData implements Serializable {


	private long time;
	/**
	 * When SaveData is serialized, this object must also implement Serializable, or Java
	 * serialization throws NotSerializableException.
	 */
	private Object obj;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public Object getObj() {
		return obj;
	}

	public void setObj(Object obj) {
		this.obj = obj;
	}

}
