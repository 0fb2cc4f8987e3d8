/*
 * Request parameters for submitting user feedback: a message text plus the user id inherited from
 * TReqParamUserBase.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamUserSuggest.java<br>
 */
public class TReqParamUserSuggest extends TReqParamUserBase{

	protected String message;

	/**
	 * 设置message
	 * @param message
	 */
	public void setMessage(String message) {
		this.message = message;
	}
}
