/*
 * Adds note and create_time strings to the paged record query; setNote takes an argument called id
 * but stores it in note.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetTurnRecords 获取大转盘的记录信息。<br>
 */
public class TReqParamGetTurnRecords extends TReqParamPagerBase {

	protected String note;
	
	protected String create_time;
	
	public void setNote( String id )
	{
		note = id;
	}
	public void setCreate_time( String ct )
	{
		create_time = ct;
	}
}
