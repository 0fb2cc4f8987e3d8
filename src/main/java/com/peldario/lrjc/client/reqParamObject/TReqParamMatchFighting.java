/*
 * Adds one name string, set by setName, to the match data query; it stays null until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamMatchFighting 客户端请求参数，比赛数据查询之用。<br>
 */
public class TReqParamMatchFighting extends TReqParamUserBase {

	/**
	 * 赛事状况。
	 */
	protected String name;

	public void setName( String MatchFightStatus )
	{
		name = MatchFightStatus;
	}

}
