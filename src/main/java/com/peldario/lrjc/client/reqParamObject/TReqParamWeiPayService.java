/*
 * Extends TReqParamUserBase with total_fee, body, spbill_create_ip and trade_type, each written
 * only through its setter.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamWeiPayService 微信支付下单的请求参数。<br>
 */
public class TReqParamWeiPayService extends TReqParamUserBase {

	/**
	 * total_fee is an int, so it is 0 rather than null when never set.
	 */
	protected int total_fee;
	protected String body;
	protected String spbill_create_ip;
	protected String trade_type;

	public void setTotal_fee( int total_fee )
	{
		this.total_fee = total_fee;
	}

	public void setBody( String body )
	{
		this.body = body;
	}

	public void setSpbill_create_ip( String spbill_create_ip )
	{
		this.spbill_create_ip = spbill_create_ip;
	}

	public void setTrade_type( String trade_type )
	{
		this.trade_type = trade_type;
	}
}
