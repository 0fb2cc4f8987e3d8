/*
 * Holds a list result whose entries fillList converts from raw maps into TResResultLiveHisListData
 * objects before passing them to setData.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TResResultLiveHisList extends TResResultSimple<List<TResResultLiveHisListData>>{
	public TResResultLiveHisList() {
		// The list starts empty rather than null, so data has a value before fillList runs.
		this.data = new ArrayList<>();
	}
	
	@Override
	public void fillList(List<Map<?,?>> data) {
		setData(toObjectList(data, TResResultLiveHisListData.class));
	}
}
