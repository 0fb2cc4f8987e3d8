/*
 * Result wrapper whose data starts as a new, empty TResResultHomeControlData.
 */
package com.peldario.lrjc.client.type;

public class TResResultHomeControl extends TResResultSimple<TResResultHomeControlData> {
	public TResResultHomeControl() {
		this.data = new TResResultHomeControlData();
	}
}
