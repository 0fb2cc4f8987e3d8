/*
 * Checked exception carrying a detail message and an optional extra string, read through getExtra;
 * the one-argument constructor leaves the extra null.
 */
package com.peldario.lrjc.client.error;

public class NoDataException extends Exception {

	private static final long serialVersionUID = 1L;

	private String mExtra;

	public NoDataException(String pDetailMessage) {
		super(pDetailMessage);
	}

	public NoDataException(String pDetailMessage, String pExtra) {
		super(pDetailMessage);
		mExtra = pExtra;
	}

	public String getExtra() {
		return mExtra;
	}
}
