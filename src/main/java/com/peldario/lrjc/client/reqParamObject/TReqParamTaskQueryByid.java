/*
 * Extends TReqParamBase with user_id, type and id strings; none has a getter, and any left unset
 * stays null.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamTaskQueryByid 查询单个任务进度的请求参数。<br>
 */
public class TReqParamTaskQueryByid extends TReqParamBase {

	protected String user_id;
	protected String type;
	protected String id;

	public void setUser_id( String user_id )
	{
		this.user_id = user_id;
	}

	public void setType( String type )
	{
		this.type = type;
	}

	public void setId( String id )
	{
		this.id = id;
	}
}
