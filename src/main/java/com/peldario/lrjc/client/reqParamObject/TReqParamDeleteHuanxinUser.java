/*
 * Carries the mobile number of the contact to remove; it is sent only once set, to server +
 * deleteHuanxinUser.php.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamDeleteHuanxinUser 客户端删除环信联系人的请求参数。<br>
 */
public class TReqParamDeleteHuanxinUser extends TReqParamBase {
	
	/**
	 * 要删除的环信用户。
	 */
	protected String mobile_no;

	public void setMobile_no(String mobile_no) {
		this.mobile_no = mobile_no;
	}

}
