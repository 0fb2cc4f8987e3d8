/*
 * Collects the like request values: card number, appid, game id and desc, each stored unchanged by
 * its setter and null until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamPostZan 客户端提交点赞。<br>
 */
public class TReqParamPostZan extends TReqParamUserBase {

	protected String card_no;
	
	protected String appid;
	
	protected String game_id;
	
	protected String desc;

	
	public void setCard_no( String cardNo )
	{
		card_no = cardNo;
	}
	public void setAppid( String appID )
	{
		appid = appID;
	}
	public void setGame_id( String gameID )
	{
		game_id = gameID;
	}
	public void setDesc( String describe )
	{
		desc = describe;
	}
	

}
