/*
 * Paged request adding user_id and id strings to TReqParamPagerBase; both stay null until their
 * setters run.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamOwnerDyanmic 获取某用户动态的分页请求参数。<br>
 */
public class TReqParamOwnerDyanmic extends TReqParamPagerBase {

	protected String user_id;
	protected String id;

	public void setUser_id( String user_id )
	{
		this.user_id = user_id;
	}

	public void setId( String id )
	{
		this.id = id;
	}
}
