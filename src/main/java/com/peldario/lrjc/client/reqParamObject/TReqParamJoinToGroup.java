/*
 * Extends TReqParamBase with a mobile_no string and a name string, set through setters and null
 * until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamJoinToGroup 加入聊天群组的请求参数。<br>
 */
public class TReqParamJoinToGroup extends TReqParamBase {

	protected String mobile_no;
	protected String name;

	public void setMobile_no( String mobile_no )
	{
		this.mobile_no = mobile_no;
	}

	public void setName( String name )
	{
		this.name = name;
	}
}
