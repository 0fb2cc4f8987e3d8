package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TReqParamVipLevel.java<br>
 */
public class TReqParamVipLevel extends TReqParamBase{



	/**
	 * Holds the level being queried, not a record id.
	 */
	protected String id;

	/**
	 * 设置等级
	 * @param id
	 */
	public void setId(String id) {
		this.id = id;
	}

}
