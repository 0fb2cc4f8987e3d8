/*
 * Carries a mobile number and password for login to server + loginByMobile.php.
 */
package com.peldario.lrjc.client.reqParamObject;

import com.peldario.lrjc.client.util.PasswordEncrypter;

/**
 * 
  * @Description: TReqParamLoginByMobile 以手机号码的形式登录系统时的请求参数。<br>
 */
public class TReqParamLoginByMobile extends TReqParamBase {

	/**
	 * 手机号。
	 */
	protected String mobile_no;
	
	/**
	 * 手机号对应于后台的账号的密码。
	 */
	protected String pass;
	
	public void setMobile_no( String mobileNo )
	{
		mobile_no = mobileNo;
	}
	
	public void setPass( String password )
	{
		// The password is kept only in the form PasswordEncrypter.encrypt returns, so that form is
		// what the request carries.
		pass = PasswordEncrypter.encrypt( password );
	}
}
