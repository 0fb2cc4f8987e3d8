/*
 * Paged request adding only a desc string to the page fields of TReqParamPagerBase.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamWinAdamHistory 获取往期中奖记录的分页请求参数。<br>
 */
public class TReqParamWinAdamHistory extends TReqParamPagerBase {

	protected String desc;

	public void setDesc( String desc )
	{
		this.desc = desc;
	}
}
