/*
 * Request parameters for one order's details: the order id goes in id, alongside the inherited
 * user id.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamUser_order_detail.java<br>
 */
public class TReqParamUser_order_detail extends TReqParamUserBase {

	protected String id;

	/**
	 * 设置order_id
	 * 
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

}
