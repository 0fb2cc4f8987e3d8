/*
 * Holds a period code for the purchase-list query; setPeriod_code stores it unchanged, and it
 * stays null until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 *
 * @ClassName: TReqParamBuyListOfPrize
 * @Description: TReqParamBuyListOfPrize 购买列表。<br>
 *
 */
public class TReqParamBuyListOfPrize extends TReqParamPagerBase {

	protected String period_code;
	
	public void setPeriod_code( String PeriodCode )
	{
		period_code = PeriodCode;
	}
	
}
