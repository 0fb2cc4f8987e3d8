package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamTaskShare.java<br>
 */
public class TReqParamTaskShare extends TReqParamUserBase {

	/**
	 * Id of the task to share.
	 */
	protected String id;

	/**
	 * 设置task_id
	 * 
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

}
