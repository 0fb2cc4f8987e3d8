/*
 * Holds a list of match rows; fillList converts each map to TResResultMatchListData, replacing the
 * constructor's empty ArrayList.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 比赛列表
 */
public class TResResultMatchList extends TResResultSimple<List<TResResultMatchListData>> {

	public TResResultMatchList() {
		data = new ArrayList<TResResultMatchListData>();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void fillList(List<Map<?, ?>> list) {
		this.setData(this.<TResResultMatchListData> toObjectList((List<Map<?, ?>>) list, TResResultMatchListData.class));
	}
}
