/*
 * Holds a list of lucky-draw records, starting empty; fillList replaces it with each map converted
 * to TResResultLuckyRecordData.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TResResultLuckyRecord extends TResResultSimple<List<TResResultLuckyRecordData>> {

	public TResResultLuckyRecord() {
		data = new ArrayList<TResResultLuckyRecordData>();
	}

	@Override
	public void fillList(List<Map<?, ?>> list) {
		this.setData(this.<TResResultLuckyRecordData> toObjectList(list,
				TResResultLuckyRecordData.class));
	}
}
