/*
 * Result wrapper whose data starts as a new TResResultLoginData.
 */
package com.peldario.lrjc.client.type;

public class TResResultLogin extends TResResultSimple<TResResultLoginData> {
	public TResResultLogin() {
		this.data = new TResResultLoginData();
	}
}
