/*
 * Collects the QQ login values: id, open_id, channel, img_url and name, each stored unchanged and
 * null until its setter runs.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamLoginbyqq
 * @Description: TReqParamLoginbyqq qq登录请求参数信息。<br>
 * 
 */
public class TReqParamLoginbyqq extends TReqParamUserBase {

	protected String id;

	protected String open_id;

	protected String channel;

	protected String img_url;

	protected String name;

	public void setName(String neckName)
	{
		name = neckName;
	}
	public void setOpen_id(String qqOpenID)
	{
		open_id = qqOpenID;
	}	
	public void setImg_url(String qqAvtar)
	{
		img_url = qqAvtar;
	}
	/**
	 * setChannel takes an argument called qqCode and stores it in channel.
	 */
	public void setChannel(String qqCode)
	{
		channel = qqCode;
	}
	public void setId( String fromqqID )
	{
		id = fromqqID;
	}
	
}
