/*
 * Adds a creation time, stored as a string by setCreate_time and null until set, to the detail
 * query.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetRMGDetail 获取详情的请求参数。<br>
 */
public class TReqParamGetRMGDetail extends TReqParamUserBase {

	protected String create_time;
	
	public void setCreate_time( String createDate )
	{
		create_time = createDate;
	}
	
}
