/*
 * Holds per-day match counts; fillList replaces the constructor's empty list with each map
 * converted to TResResultMatchCountListData.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TResResultMatchCountList extends TResResultSimple<List<TResResultMatchCountListData>> {

	public TResResultMatchCountList() {
		data = new ArrayList<TResResultMatchCountListData>();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void fillList(List<Map<?, ?>> list) {
		this.setData(this.<TResResultMatchCountListData> toObjectList((List<Map<?, ?>>) list, TResResultMatchCountListData.class));
	}
}
