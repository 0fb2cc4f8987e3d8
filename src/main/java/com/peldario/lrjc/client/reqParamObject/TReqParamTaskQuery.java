/*
 * Request parameters for a task query, keyed by a user id.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamTaskQuery.java<br>
 */
public class TReqParamTaskQuery extends TReqParamUserBase {

	/**
	 * This field hides TReqParamUserBase.user_id. setUser_id fills this field, while the inherited
	 * setUserid fills the base one.
	 */
	protected String user_id;

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
