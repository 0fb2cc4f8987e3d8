/*
 * Extends TReqParamUserBase with weight, desc, type, field3 and id, each written only through its
 * setter.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamMatchBuy 赛事竞猜下注的请求参数。<br>
 */
public class TReqParamMatchBuy extends TReqParamUserBase {

	/**
	 * weight is an int, so unlike the string fields it is 0 rather than null when never set.
	 */
	protected int weight;
	protected String desc;
	protected String type;
	protected String field3;
	protected String id;

	public void setWeight( int weight )
	{
		this.weight = weight;
	}

	public void setDesc( String desc )
	{
		this.desc = desc;
	}

	public void setType( String type )
	{
		this.type = type;
	}

	public void setField3( String field3 )
	{
		this.field3 = field3;
	}

	public void setId( String id )
	{
		this.id = id;
	}
}
