/*
 * Result wrapper whose data starts as a new, empty TResResultInformationData.
 */
package com.peldario.lrjc.client.type;

public class TResResultInformation extends TResResultSimple<TResResultInformationData> {
	public TResResultInformation() {
		this.data = new TResResultInformationData();
	}
}
