/*
 * Despite its TResResult prefix, this is a request-parameter object: a note string plus the
 * inherited user id.
 */
package com.peldario.lrjc.client.reqParamObject;

/**
 * File: TResResultNowPaySign.java<br>
 */
public class TResResultNowPaySign extends TReqParamUserBase {

	protected String note;

	/**
	 * 设置note
	 * 
	 * @param note
	 */
	public void setNote(String note) {
		this.note = note;
	}

}
