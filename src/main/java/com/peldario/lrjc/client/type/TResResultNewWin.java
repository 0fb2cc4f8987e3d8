/*
 * Holds a list of win records; fillList replaces the constructor's empty list with each map
 * converted to TResResultNewWinData.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最新中奖记录
 */
public class TResResultNewWin extends TResResultSimple<List<TResResultNewWinData>> {
	public TResResultNewWin() {
		data = new ArrayList<TResResultNewWinData>();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void fillList(List<Map<?, ?>> list) {
		this.setData(this.<TResResultNewWinData> toObjectList(list, TResResultNewWinData.class));
	}
}
