/*
 * Request parameters for a team's recent competitions, holding one id. It extends TReqParamBase
 * directly, so it has no inherited user id.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamTeam_recent_competition.java<br>
 */
public class TReqParamTeam_recent_competition extends TReqParamBase {

	protected String id;

	/**
	 * 设置id
	 * 
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

}
