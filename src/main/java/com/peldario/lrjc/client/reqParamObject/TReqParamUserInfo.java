package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamUserInfo.java<br>
 */
public class TReqParamUserInfo extends TReqParamBase{


	/**
	 * Despite the name id, this holds the user_id of the user to look up.
	 */
	protected String id;

	/**
	 * 设置user_id
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}


}
