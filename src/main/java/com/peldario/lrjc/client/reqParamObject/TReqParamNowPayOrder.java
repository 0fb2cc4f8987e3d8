/*
 * Carries the recharge amount as a string, set by setMoney and null until then.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamNowPayOrder 平台内部充值订单的请求参数。<br>
 */
public class TReqParamNowPayOrder extends TReqParamUserBase {
	
	/**
	 * 客户端点击充值时充值的金额。
	 */
	protected String money;
	
	public void setMoney( String moneyLong )
	{
		money = moneyLong;
	}
	
}
