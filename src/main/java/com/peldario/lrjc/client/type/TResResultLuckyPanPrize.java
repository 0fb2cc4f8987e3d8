/*
 * Response wrapper whose data starts as an empty TResResultLuckyPanPrizeData, so it is non-null
 * right after construction.
 */
package com.peldario.lrjc.client.type;

public class TResResultLuckyPanPrize extends TResResultSimple<TResResultLuckyPanPrizeData> {
	public TResResultLuckyPanPrize() {
		data = new TResResultLuckyPanPrizeData();
	}
}
