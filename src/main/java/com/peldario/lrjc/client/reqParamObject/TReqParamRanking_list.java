/*
 * Sends a type string to server + ranking_list.php; it is omitted until setType runs.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamRanking_list 获取排行榜数据相关的请求参数。<br>
 */
public class TReqParamRanking_list extends TReqParamBase {

	protected String type;
	
	public void setType( String t )
	{
		type = t;
	}
	
}
