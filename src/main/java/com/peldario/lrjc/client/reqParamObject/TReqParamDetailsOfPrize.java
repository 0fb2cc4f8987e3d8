/*
 * Sends one value under the key desc, filled by setDesc, to server + detailsOfPrize.php.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
  * @Description: TReqParamDetailsOfPrize 大奖详细页请求相关的请求参数实体类。<br>
 */
public class TReqParamDetailsOfPrize extends TReqParamBase {
	
	protected String desc;

	public void setDesc( String GoodsID )
	{
		desc = GoodsID;
	}

}
