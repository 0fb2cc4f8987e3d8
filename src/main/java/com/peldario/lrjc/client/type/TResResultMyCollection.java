/*
 * Collection wrapper whose data starts as an empty TResResultMyCollectionData, non-null from
 * construction.
 */
package com.peldario.lrjc.client.type;

public class TResResultMyCollection extends TResResultSimple<TResResultMyCollectionData> {


	public TResResultMyCollection() {
		data = new TResResultMyCollectionData();
	}
}
