package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamDoUserSign 用户签到的请求参数。<br>
 */
public class TReqParamDoUserSign extends TReqParamBase {
	
	/**
	 * 用户编号
	 */
	protected String user_id;

	/**
	 * @param user_id 用户编号
	 */
	public void setUserid(String user_id) {
		// The setter is setUserid, but the value is sent as user_id, the field name.
		this.user_id = user_id;
	}

}
