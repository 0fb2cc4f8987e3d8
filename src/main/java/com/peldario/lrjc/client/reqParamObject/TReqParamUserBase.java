package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamUserBase.java<br>
 */
public class TReqParamUserBase extends TReqParamBase{

	/**
	 * User id shared by every request that extends this class.
	 */
	protected String user_id;   // 用户id

	/**
	 * 设置userid
	 * @param user_id
	 */
	public void setUserid(String user_id) {
		this.user_id = user_id;
	}

}
