/*
 * Request parameters for a team list call. It adds a game id and a field1 value to the user id
 * inherited from TReqParamUserBase.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamTeamList.java<br>
 */
public class TReqParamTeamList extends TReqParamUserBase {

	protected String game_id;
	protected String field1;

	public void setGame_id(String game_id) {
		this.game_id = game_id;
	}

	public void setField1(String field1) {
		this.field1 = field1;
	}

}
