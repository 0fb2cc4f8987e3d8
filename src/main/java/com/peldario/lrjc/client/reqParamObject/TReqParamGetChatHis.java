/*
 * Adds user id, mobile number and page size to the chat-history query. Here pageSize is a String,
 * and each field stays null until its setter runs.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamGetChatHis
 * @Description: TReqParamGetChatHis 获取聊天记录的分页请求参数。<br>
 * 
 */
public class TReqParamGetChatHis extends TReqParamPagerBase {

	/**
	 * 用户编号
	 */
	protected String user_id;
	
	protected String mobile_no;
	
	protected String pageSize;
	

	public void setMobile_no( String mobileNo )
	{
		mobile_no = mobileNo;
	}
	public void setPageSize( String ps )
	{
		pageSize = ps;
	}
	public void setUser_id(String user_id)
	{
		this.user_id = user_id;
	}
}
