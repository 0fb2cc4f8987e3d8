/*
 * Holds WeChat Pay order parameters as strings with getters only: app and partner ids, prepay id,
 * package, timestamp, nonce, sign, notify URL and trade number.
 */
package com.peldario.lrjc.client.type;

public class TResResultWeixinPayData extends TResResultBase
{
	protected String appid;
	protected String partnerid;
	protected String prepayid;
	/**
	 * package is a Java keyword, so the field is named packageValue and the annotation carries the
	 * key "package".
	 */
	@JsonName(key = "package")
	protected String packageValue;
	protected String timestamp;
	protected String noncestr;
	protected String sign;
	protected String notifyurl;
	protected String out_trade_no;
	
	public String getAppid() {
		return appid;
	}
	public String getPartnerid() {
		return partnerid;
	}
	public String getPrepayid() {
		return prepayid;
	}
	public String getPackageValue() {
		return packageValue;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public String getNoncestr() {
		return noncestr;
	}
	public String getSign() {
		return sign;
	}
	public String getNotifyurl() {
		return notifyurl;
	}
	public String getOutTradeNo() {
		return out_trade_no;
	}
}
