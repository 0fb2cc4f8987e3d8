/*
 * Sends one value under the key desc, filled by setDesc, to server + detailsOfPeriod.php.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamDetailsOfPeriod 彩期详情页请求相关的参数实体类。<br>
 */
public class TReqParamDetailsOfPeriod extends TReqParamBase {
	
	protected String desc;

	public void setDesc( String GoodsID )
	{
		desc = GoodsID;
	}

}
