/*
 * Adds one note string to the signing request; it stays null until setNote stores it.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamNowPaySign 充值签名的请求参数。<br>
 */
public class TReqParamNowPaySign extends TReqParamUserBase {
	
	protected String note;
	
	public void setNote( String NoteLong )
	{
		note = NoteLong;
	}
	
}
