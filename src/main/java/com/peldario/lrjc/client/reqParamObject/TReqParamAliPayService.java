/*
 * Carries the amount as an int total_fee, which is 0 until set, plus a body string that stays null
 * until setBody runs.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamAliPayService 支付宝充值签名请求参数。<br>
 */
public class TReqParamAliPayService extends TReqParamUserBase {
	protected int total_fee;
	
	protected String body;

	public void setTotal_fee( int price )
	{
		total_fee = price;
	}
	public void setBody( String describe )
	{
		body = describe;
	}
}
