/*
 * Sends one period id, set by setId, to server + periodDetail.php; it is omitted while null.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamPeriodDetail
 * @Description: TReqParamPeriodDetail 获取彩期详情的请求参数。<br>
 * 
 */
public class TReqParamPeriodDetail extends TReqParamBase {

	protected String id;

	public void setId(String id) {
		this.id = id;
	}
}
