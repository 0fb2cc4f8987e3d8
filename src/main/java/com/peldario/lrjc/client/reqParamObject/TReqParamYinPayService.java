/*
 * Request parameters for a payment call: a total_fee amount, a body text and the inherited user
 * id.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamYinPayService.java<br>
 */
public class TReqParamYinPayService extends TReqParamUserBase {

	/**
	 * This is an int, so it defaults to 0 when setTotal_fee is never called.
	 */
	protected int total_fee;
	protected String body;

	/**
	 * 设置total_fee
	 * 
	 * @param total_fee
	 */
	public void setTotal_fee(int total_fee) {
		this.total_fee = total_fee;
	}

	/**
	 * 设置body
	 * 
	 * @param body
	 */
	public void setBody(String body) {
		this.body = body;
	}
}
