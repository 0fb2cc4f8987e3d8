/*
 * Holds the collection records list, which is null until populated, with a getter and no setter.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultMyCollectionData extends TResResultBase {

	protected List<TResResultMyCollectionDataItem> records;

	public List<TResResultMyCollectionDataItem> getRecords() {
		return records;
	}

}
