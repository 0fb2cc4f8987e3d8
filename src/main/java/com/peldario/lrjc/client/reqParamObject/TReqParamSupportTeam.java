package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamSupportTeam.java<br>
 */
public class TReqParamSupportTeam extends TReqParamBase{


	/**
	 * Id of the team to support.
	 */
	protected String id;


	/**
	 * 设置id
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

}
