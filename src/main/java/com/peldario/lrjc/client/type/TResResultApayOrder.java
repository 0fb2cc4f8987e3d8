/*
 * Result wrapper whose constructor preloads data with an empty TResResultApayOrderData, so data is
 * non-null before any JSON is applied.
 */
package com.peldario.lrjc.client.type;

/**
 * File: TResResultApayOrder.java<br>
 */
public class TResResultApayOrder extends TResResultSimple<TResResultApayOrderData> {

	public TResResultApayOrder() {

		super();
		data = new TResResultApayOrderData();
	}
}
