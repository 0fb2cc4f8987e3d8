/*
 * Result holding a status code and a message text. It has no setters, so both are filled through
 * TResResultBase.populate.
 */
package com.peldario.lrjc.client.type;

public class MarketInstall extends TResResultBase {

	/**
	 * 处理结果状态码
	 */
	protected String code;

	/**
	 * 处理结果描述
	 */
	protected String msg;

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
