/*
 * Adds a mobile number and a note to the code query; each stays null until its setter stores it.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamGetCodes
 * @Description: TReqParamGetCodes 获取编码的分页请求参数。<br>
 * 
 */
public class TReqParamGetCodes extends TReqParamPagerBase {

	protected String mobile_no;
	
	protected String note;
	
	public void setMobile_no( String mobileNo )
	{
		mobile_no = mobileNo;
	}
	public void setNote( String msg )
	{
		note = msg;
	}
	
}
