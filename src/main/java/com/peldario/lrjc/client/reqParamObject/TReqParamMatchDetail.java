/*
 * Sends a match id, set by setId, to server + matchDetail.php; without it, only the inherited
 * fields are sent.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamMatchDetail
 * @Description: TReqParamMatchDetail 获取比赛赛事内容的请求参数。<br>
 * 
 */
public class TReqParamMatchDetail extends TReqParamBase {

	protected String id;
	
	public void setId( String matchID )
	{
		id = matchID;
	}

}
