/*
 * Request parameters for changing a user's mobile number: the new number, a verification code, a
 * password and a user id. setPass stores only the encrypted form of the password.
 */
package com.peldario.lrjc.client.reqParamObject;

import com.peldario.lrjc.client.util.PasswordEncrypter;

/**
 * File: TReqParamUpdateUserMobile.java<br>
 */
public class TReqParamUpdateUserMobile extends TReqParamBase{



	protected String mobile_no;
	protected String pass;
	protected String validateCode;
	protected String user_id;

	/**
	 * 设置pass
	 * @param pass
	 */
	public void setPass(String pass) {
		
		// If encryption throws, the stack trace is printed and pass is left at its previous value,
		// which is null if it was never set.
		try {
			this.pass = PasswordEncrypter.encrypt(pass);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}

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
	 * 设置userid
	 * @param user_id
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

}
