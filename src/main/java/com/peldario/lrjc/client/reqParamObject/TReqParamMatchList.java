/*
 * Adds game id, status and field1 strings to the paged match list query; each is null until its
 * setter stores it.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamMatchList 获取比赛列表相关的请求参数。<br>
 */
public class TReqParamMatchList extends TReqParamPagerBase {
	
	protected String game_id;
	
	protected String status;
	
	protected String field1;

	public void setGame_id( String gameID )
	{
		game_id = gameID;
	}
	public void setStatus( String s )
	{
		status = s;
	}
	public void setField1( String f1 )
	{
		field1 = f1;
	}

}
