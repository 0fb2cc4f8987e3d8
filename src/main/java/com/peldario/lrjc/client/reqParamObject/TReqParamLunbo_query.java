/*
 * Sends an optional name to server + lunbo_query.php; the name is left out while it is unset.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamLunbo_query
 * @Description: TReqParamLunbo_query 获取轮播服务滚动图实体请求参数。<br>
 * 
 */
public class TReqParamLunbo_query extends TReqParamBase {

	protected String name;

	public void setName(String name) {
		this.name = name;
	}

}
