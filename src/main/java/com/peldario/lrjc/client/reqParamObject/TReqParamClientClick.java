/*
 * Reports a user-interface event to the server. The caller fills the event fields it knows, and
 * because TReqParamBase sends only non-null fields, unset ones are left out. The action name comes
 * from the class, so the URL is server + clientClick.php.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamClientClick 客户端在界面上的指定控件上发生了指定事件的相关信息提交请求。<br>
 */
public class TReqParamClientClick extends TReqParamBase {

	protected String mobile_no; //手机号

	protected String type; //对应控件
	protected String desc; //发生的事件
	protected String note; //发生的事件的内容
	protected String source_desc; //发生的事件来源

	protected String id;
	
	protected String appid;
	
	protected String card_no;
	
	protected String unionid;

	/**
	 * Unlike the other fields, validateCode is camel-cased, so it is sent under exactly that key.
	 */
	protected String validateCode;

	public void setUnionid( String unionID )
	{
		unionid = unionID;
	}
	public void setCard_no( String cardNo )
	{
		card_no = cardNo;
	}
	public void setValidateCode( String vc )
	{
		validateCode = vc;
	}
	public void setDesc(String desc)
	{
		this.desc = desc;
	}
	public void setAppid( String appID )
	{
		appid = appID;
	}
	public void setMobile_no(String mobile_no) {
		this.mobile_no = mobile_no;
	}
	public void setType(String type) 
	{
		this.type = type;
	}
	public void setSource_desc(String source_desc) 
	{
		this.source_desc = source_desc;
	}
	public void setNote(String note) 
	{
		this.note = note;
	}
	public void setId(String id) 
	{
		this.id = id;
	}

}
