/*
 * Adds a period code string to the records query; it stays null until setPeriod_code runs.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamRecordsForshishi 获取记录信息的请求参数。<br>
 */
public class TReqParamRecordsForshishi extends TReqParamUserBase {

	protected String period_code;
	
	public void setPeriod_code( String periodCode )
	{
		period_code = periodCode;
	}

}
