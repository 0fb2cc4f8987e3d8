package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamGetBigPrize
 * @Description: TReqParamGetBigPrize 客户端获取大奖需要的参数。<br>
 * 
 */
public class TReqParamGetBigPrize extends TReqParamBase {

	/**
	 * 用户编号
	 */
	protected String user_id;

	/**
	 * @param user_id 用户编号
	 */
	public void setUser_id(String user_id) {
		// Sent as user_id and left out of the request while null.
		this.user_id = user_id;
	}

}
