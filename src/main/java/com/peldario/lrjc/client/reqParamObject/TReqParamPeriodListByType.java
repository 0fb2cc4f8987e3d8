/*
 * Adds a status string to the paged period list query; it stays null until setStatus runs.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamPeriodListByType 根据状态类型查询列表相关的请求参数。<br>
 */
public class TReqParamPeriodListByType extends TReqParamPagerBase {

	protected String status;
	
	public void setStatus( String s )
	{
		status = s;
	}
	
}
