package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamQueryUserDayDzp
 * @Description: TReqParamQueryUserDayDzp 查询用户当日大转盘信息的请求参数。<br>
 * 
 */
public class TReqParamQueryUserDayDzp extends TReqParamPagerBase {

	/**
	 * 用户编号
	 */
	protected String user_id;

	/**
	 * @param user_id
	 *            the user_id to set
	 */
	public void setUser_id(String user_id) {
		// Sent as user_id with the inherited fields and left out while null.
		this.user_id = user_id;
	}

}
