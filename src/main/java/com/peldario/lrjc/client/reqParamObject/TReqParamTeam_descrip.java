package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamTeam_descrip.java<br>
 */
public class TReqParamTeam_descrip extends TReqParamUserBase {

	/**
	 * Id of the team whose description is requested.
	 */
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
