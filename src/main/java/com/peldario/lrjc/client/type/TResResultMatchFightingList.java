/*
 * Holds a list of match rows; fillList converts each map to TResResultMatchFightingListData,
 * replacing the empty list created by the constructor.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 比赛列表：正在比赛中
 */
public class TResResultMatchFightingList extends TResResultSimple<List<TResResultMatchFightingListData>> {

	public TResResultMatchFightingList() {
		data = new ArrayList<TResResultMatchFightingListData>();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void fillList(List<Map<?, ?>> list) {
		this.setData(this.<TResResultMatchFightingListData> toObjectList((List<Map<?, ?>>) list, TResResultMatchFightingListData.class));
	}
}
