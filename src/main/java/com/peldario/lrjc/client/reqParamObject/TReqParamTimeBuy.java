/*
 * Extends TReqParamBase with user_id, weight, id, game_id and money, all held as strings.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamTimeBuy 时时竞猜下注的请求参数。<br>
 */
public class TReqParamTimeBuy extends TReqParamBase {

	protected String user_id;
	/**
	 * Unlike the int weight of TReqParamMatchBuy, weight here is a string, so callers turn numbers
	 * into text themselves.
	 */
	protected String weight;
	protected String id;
	protected String game_id;
	protected String money;

	public void setUser_id( String user_id )
	{
		this.user_id = user_id;
	}

	public void setWeight( String weight )
	{
		this.weight = weight;
	}

	public void setId( String id )
	{
		this.id = id;
	}

	public void setGame_id( String game_id )
	{
		this.game_id = game_id;
	}

	public void setMoney( String money )
	{
		this.money = money;
	}
}
