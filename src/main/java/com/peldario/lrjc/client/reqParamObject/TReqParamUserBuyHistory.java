/*
 * Paged request adding user_id and a status string to TReqParamPagerBase; unset fields stay null.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamUserBuyHistory 获取用户购买记录的分页请求参数。<br>
 */
public class TReqParamUserBuyHistory extends TReqParamPagerBase {

	protected String user_id;
	protected String status;

	public void setUser_id( String user_id )
	{
		this.user_id = user_id;
	}

	public void setStatus( String status )
	{
		this.status = status;
	}
}
