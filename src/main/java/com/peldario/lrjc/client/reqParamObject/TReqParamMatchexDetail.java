/*
 * Sends the match id and an int field1 to server + matchexDetail.php; field1 is always sent, as 0
 * when setField1 is never called.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamMatchexDetail 获取赛事内容请求参数。<br>
 */
public class TReqParamMatchexDetail extends TReqParamBase {

	/**
	 * 竞彩编号
	 */
	protected String id;
	
	protected int field1;
	
	public void setId( String matchID )
	{
		id = matchID;
	}
	public void setField1( int page )
	{
		field1 = page;
	}
	
}
