/*
 * Paged request adding id and type strings to the page fields of TReqParamPagerBase; unset values
 * stay null.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetTradeList 获取交易记录的分页请求参数。<br>
 */
public class TReqParamGetTradeList extends TReqParamPagerBase {

	protected String id;
	protected String type;

	public void setId( String id )
	{
		this.id = id;
	}

	public void setType( String type )
	{
		this.type = type;
	}
}
