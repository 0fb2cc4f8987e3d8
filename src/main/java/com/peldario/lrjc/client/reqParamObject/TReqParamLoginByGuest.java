/*
 * Sends the guest display name, if set, to server + loginByGuest.php along with the inherited
 * fields.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
*
* @ClassName: TReqParamLoginByGuest
* @Description: TReqParamLoginByGuest 以游客身份登录的请求参数。<br>
*
*/
public class TReqParamLoginByGuest extends TReqParamBase {

		/**
		 * 游客显示的名字。
		 */
		protected String name;
	
	public void setName( String guestName )
	{
		name = guestName;
	}
	
}
