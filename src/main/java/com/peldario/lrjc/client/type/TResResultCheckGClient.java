/*
 * Reads a client version-check response into five String fields: version, note, time, url and
 * mandatory. populateFromJson parses the JSON into a map, then fills the fields from the top-level
 * object and again from its nested data object.
 */
package com.peldario.lrjc.client.type;

import java.util.Map;

public class TResResultCheckGClient extends TResResultSimple {

	/**
	 * 版本号
	 */
	protected String version;
	
	/**
	 * 升级提示说明
	 */
	protected String note;
	
	/**
	 * 上传时间
	 */
	protected String time;
	
	/**
	 * 升级url
	 */
	protected String url;
	
	/**
	 * 是否强制
	 */
	protected String mandatory;
	
	public TResResultCheckGClient() {
	}
	
	public String getVersion() {
		return version;
	}
	
	public String getNote() {
		return note;
	}
	
	public String getTime() {
		return time;
	}
	
	public String getUrl() {
		return url;
	}
	
	/**
	 * mandatory is a String, so callers compare its text instead of testing a boolean.
	 */
	public String getMandatory() {
		return mandatory;
	}

	@Override
	public void populateFromJson(String json) {
		Map<String, Object> map = parseMap(json);
		this.populate(this, map);
		// Runs after the top-level pass and reads the nested data object. A missing data key
		// passes null to populate, and a value that is not a Map throws ClassCastException at this
		// cast.
		this.populate(this, (Map<String, Object>) map.get("data"));
	}
}
