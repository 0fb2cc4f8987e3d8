/*
 * Collects the WeChat login values: id, open_id, channel, access_token and unionid, each stored
 * unchanged by its own setter and left null until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamLoginByWeChat
 * @Description: TReqParamLoginByWeChat 以微信账号形式登录系统的请求参数。<br>
 * 
 */
public class TReqParamLoginByWeChat extends TReqParamUserBase {

	protected String id;
	
	protected String open_id;
	
	protected String channel;

	protected String access_token;

	protected String unionid;
	
	/**
	 * @param access_token
	 *            the access_token to set
	 */
	public void setAccess_token( String access_token ) {
		this.access_token = access_token;
	}
	
	/**
	 * open_id and unionid are separate fields with their own setters, so each must be set on its
	 * own.
	 */
	public void setOpen_id( String wechatOpenID )
	{
		open_id = wechatOpenID;
	}
	public void setUnionid( String uionID )
	{
		unionid = uionID;
	}
	public void setChannel( String weixinChannel )
	{
		channel = weixinChannel;
	}
	public void setId( String fromweixinID )
	{
		id = fromweixinID;
	}
}
