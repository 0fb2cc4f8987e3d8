package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetUserSignMsg 获取用户签到信息的请求参数。<br>
 */
public class TReqParamGetUserSignMsg extends TReqParamBase {
	
	/**
	 * 用户编号
	 */
	protected String user_id;

	/**
	 * @param user_id 用户编号 
	 */
	public void setUserid( String user_id ) {
		// The setter is setUserid, but the value is still sent as user_id.
		this.user_id = user_id;
	}

}
