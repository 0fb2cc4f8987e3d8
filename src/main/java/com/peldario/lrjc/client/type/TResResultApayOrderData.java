/*
 * Payload holding a notify URL and an out-trade number. It has no setters, so populate fills both
 * from keys that match the field names.
 */
package com.peldario.lrjc.client.type;

/**
 * File: TResResultApayOrderData.java<br>
 */
public class TResResultApayOrderData extends TResResultBase{


	protected String notify_url;
	protected String out_trade_no;

	public String getNotify_url() {
		return notify_url;
	}

	public String getOut_trade_no() {
		return out_trade_no;
	}
}
