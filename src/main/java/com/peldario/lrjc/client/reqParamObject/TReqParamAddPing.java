/*
 * Holds the values for posting a comment: card number, appid, game id, user, img_url and message,
 * each stored unchanged by its setter and null until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 *
 * @ClassName: TReqParamAddPing
 * @Description: TReqParamAddPing 添加评论。<br>
 *
 */
public class TReqParamAddPing extends TReqParamUserBase {

	protected String card_no;
	
	protected String appid;
	
	protected String game_id;
	
	protected String user;
	
	protected String img_url;
	
	protected String message;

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
	public void setUser( String userName )
	{
		user = userName;
	}
	public void setImg_url( String imgURL )
	{
		img_url = imgURL;
	}
	public void setMessage( String msg )
	{
		message = msg;
	}

	
}
