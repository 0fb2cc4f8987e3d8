/*
 * Adds balance and money strings to the history query; both setters take an argument named id.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamMatchFightingHis 查看比赛历史信息时的请求参数。<br>
 */
public class TReqParamMatchFightingHis extends TReqParamUserBase {

	protected String balance;

	protected String money;

	public void setBalance(String id) 
	{
		balance = id;
	}

	public void setMoney(String id) 
	{
		money = id;
	}

}
