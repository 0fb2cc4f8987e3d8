/*
 * Holds a list-shaped result: fillList converts raw map entries into TResResultBuildHistoryData
 * objects and hands the list to setData.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TResResultBuildHistory extends TResResultSimple<List<TResResultBuildHistoryData>> {
	public TResResultBuildHistory() {
		// The list starts empty rather than null, so data has a value even before fillList runs.
		this.data = new ArrayList<>();
	}
	
	@Override
	public void fillList(List<Map<?,?>> data) {
		setData(toObjectList(data, TResResultBuildHistoryData.class));
	}
}
