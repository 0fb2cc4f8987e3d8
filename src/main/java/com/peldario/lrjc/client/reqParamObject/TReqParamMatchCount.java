/*
 * Adds a game id and a desc string to the match statistics query; both stay null until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamMatchCount 获取给定比赛的竞猜统计信息。<br>
 */
public class TReqParamMatchCount extends TReqParamUserBase {
	
	protected String game_id;
	
	protected String desc;

	public void setGame_id( String gameID )
	{
		game_id = gameID;
	}

	public void setDesc( String describe )
	{
		desc = describe;
	}

}
