/*
 * Collects the values for a goods trade: item id, mobile number, contact, client IP, desc, unionid
 * and login_time. Each is stored unchanged by its setter and is null until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamGetGoodsTrade 商品交易的请求参数。<br>
 */
public class TReqParamGetGoodsTrade extends TReqParamUserBase {
	
	/**
	 * 商品编号
	 */
	protected String id;
	
	/**
	 * 手机号
	 */
	protected String mobile_no;
	
	/**
	 * 联系方式
	 */
	protected String user;

	protected String desc;
	
	protected String unionid;

	/**
	 * 客户端的IP地址。
	 */
	protected String ip_addr;
	
	protected String login_time;
	
	public void setId( String GoodsID )
	{
		id = GoodsID;
	}
	public void setMobile_no( String mobileNo )
	{
		mobile_no = mobileNo;
	}
	public void setUser( String userWays )
	{
		user = userWays;
	}
	public void setIp_addr( String IP )
	{
		ip_addr = IP;
	}
	/**
	 * setDesc takes a value named agent and setLogin_time one named chargeTime; both are stored
	 * unchanged in desc and login_time.
	 */
	public void setDesc( String agent )
	{
		desc = agent;
	}
	public void setUnionid( String unionID )
	{
		unionid = unionID;
	}
	public void setLogin_time( String chargeTime )
	{
		login_time = chargeTime;
	}

}
