/*
 * Routes requests to server_short and a .jsp page instead of server and .php; TReqParamControl
 * itself maps to control.jsp.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamControl 请求地址为 jsp 页面的请求参数实体的基础类。<br>
 */
public class TReqParamControl extends TReqParamBase {
	
	@Override
	public String getReqURL()
	{
		String tAction = this.getActionName();
		return (tAction != null) ? TReqParam.server_short + tAction + ".jsp" : null;
	}

}
