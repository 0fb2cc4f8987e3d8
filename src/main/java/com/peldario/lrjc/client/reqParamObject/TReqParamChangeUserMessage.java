/*
 * Adds a single type value to the fields inherited from TReqParamUserBase; it has a setter but no
 * getter.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamChangeUserMessage 修改用户资料的请求参数；修改的内容另以 user 参数发送。<br>
 */
public class TReqParamChangeUserMessage extends TReqParamUserBase {

	protected String type;

	public void setType( String type )
	{
		this.type = type;
	}
}
