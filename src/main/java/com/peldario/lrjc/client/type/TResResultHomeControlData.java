/*
 * Single-value payload: one int, tagged with the key bujin and read through getPosition.
 */
package com.peldario.lrjc.client.type;

public class TResResultHomeControlData extends TResResultBase {

	/**
	 * The annotation key bujin differs from the field name position, so searches for one will not
	 * find the other.
	 */
	@JsonName(key = "bujin")
	protected int position;
	
	public TResResultHomeControlData() {
	}

	public int getPosition() {
		return position;
	}

}
