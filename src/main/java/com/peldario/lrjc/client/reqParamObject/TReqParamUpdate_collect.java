package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamUpdate_collect.java<br>
 */
public class TReqParamUpdate_collect extends TReqParamUserBase{


	/**
	 * Collect record id, the id of the collected source, and its type.
	 */
	protected String id;
	protected String source_id;
	protected String type;

	/**
	 * 设置collect_id
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

	/**
	 * 设置source_id
	 * @param source_id
	 */
	public void setSource_id(String source_id) {
		this.source_id = source_id;
	}

	/**
	 * 设置type
	 * @param type
	 */
	public void setType(String type) {
		this.type = type;
	}

}
