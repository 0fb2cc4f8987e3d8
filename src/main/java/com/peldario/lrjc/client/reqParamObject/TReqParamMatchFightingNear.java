/*
 * Adds balance and money strings to the recent-match query, each stored unchanged by its setter
 * and null until then.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamMatchFightingNear
 * @Description: TReqParamMatchFightingNear 获取近期比赛信息的请求参数。<br>
 * 
 */
public class TReqParamMatchFightingNear extends TReqParamUserBase {

	protected String balance;

	protected String money;

	public void setBalance(String id) {
		balance = id;
	}

	public void setMoney(String id) {
		money = id;
	}
	
}
