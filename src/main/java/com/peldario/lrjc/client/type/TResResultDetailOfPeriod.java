/*
 * Result wrapper whose data starts as a new, empty TResResultDetailOfPeriodData.
 */
package com.peldario.lrjc.client.type;

public class TResResultDetailOfPeriod extends TResResultSimple<TResResultDetailOfPeriodData>  {
	public TResResultDetailOfPeriod() {
		data = new TResResultDetailOfPeriodData();
	}
}
