/*
 * Collects the period purchase values: id, weight, period code, firstResult and desc. All are
 * strings, stored unchanged by same-named setters and null until set.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * 
 * @ClassName: TReqParamPeriodBuy
 * @Description: TReqParamPeriodBuy 彩期购买的请求参数。<br>
 * 
 */
public class TReqParamPeriodBuy extends TReqParamUserBase {

	/**
	 * 该彩期的编号
	 */
	protected String id;

	/**
	 * weight is a String, so the caller must convert any numeric value to text before calling
	 * setWeight.
	 */
	protected String weight;

	/**
	 * 竞猜的期数
	 */
	protected String period_code;

	protected String firstResult;

	protected String desc;

	public void setId( String id ) {
		this.id = id;
	}

	public void setWeight( String weight ) {
		this.weight = weight;
	}

	public void setPeriod_code( String period_code ) {
		this.period_code = period_code;
	}

	public void setFirstResult( String firstResult ) {
		this.firstResult = firstResult;
	}

	public void setDesc( String desc ) {
		this.desc = desc;
	}

}
