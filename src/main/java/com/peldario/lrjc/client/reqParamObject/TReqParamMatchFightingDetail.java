/*
 * Sends a match id to server + matchFightingDetail.php; it is omitted until setId runs.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamMatchFightingDetail 获取某一赛事详细信息的请求参数。<br>
 */
public class TReqParamMatchFightingDetail extends TReqParamBase {

	protected String id;
	
	public void setId( String matchID )
	{
		id = matchID;
	}

}
