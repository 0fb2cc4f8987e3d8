/*
 * Extends TReqParamBase with user_id and id strings, each written only through its setter.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamTaskApply 领取任务奖励的请求参数。<br>
 */
public class TReqParamTaskApply extends TReqParamBase {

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
