/*
 * Request parameters for a password reset: a mobile number, a verification code and a new
 * password, on top of TReqParamPagerBase. The password is only ever stored in encrypted form.
 */
package com.peldario.lrjc.client.reqParamObject;

import com.peldario.lrjc.client.util.PasswordEncrypter;

/**
 * File: TReqParamRetUserPass.java<br>
 */
public class TReqParamRetUserPass extends TReqParamPagerBase{


	protected String mobile_no;
	protected String pass;
	protected String validateCode;

	/**
	 * 设置mobileNo
	 * @param mobile_no
	 */
	public void setMobile_no(String mobile_no) {
		this.mobile_no = mobile_no;
	}

	/**
	 * 设置动态码
	 * @param validateCode
	 */
	public void setValidateCode(String validateCode) {
		this.validateCode = validateCode;
	}

	/**
	 * 设置pass
	 * @param pass
	 */
	public void setPass(String pass) {
		
		// If PasswordEncrypter.encrypt throws, the stack trace is printed and pass keeps its
		// previous value, which is null if it was never set.
		try {
			this.pass = PasswordEncrypter.encrypt(pass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

}
