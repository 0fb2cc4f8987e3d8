/*
 * Carries the exchange count as an int, so num is 0 rather than null when setNum is never called.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamGoldExchange
 * @Description: TReqParamGoldExchange 金币兑换时的请求参数。<br>
 * 
 */
public class TReqParamGoldExchange extends TReqParamUserBase {
	
	protected int num;

	public void setNum( int number )
	{
		num = number;
	}

}
