/*
 * Result wrapper whose data starts as a new, empty TResResultChargeListData for a paged charge
 * list.
 */
package com.peldario.lrjc.client.type;

public class TResResultChargeList extends TResResultSimple<TResResultChargeListData> {
	public TResResultChargeList() {
		this.data = new TResResultChargeListData();
	}
}
