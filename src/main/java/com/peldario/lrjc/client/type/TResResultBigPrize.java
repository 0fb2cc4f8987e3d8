/*
 * Result for a big-prize call. It first fills its own fields from the top-level JSON object, then
 * fills data from the first entry of data.records instead of from data itself.
 */
package com.peldario.lrjc.client.type;

import java.util.List;
import java.util.Map;

/**
 * File: TResResultBigPrize.java<br>
 */
public class TResResultBigPrize extends TResResultSimple<TResResultBigPrizeData>{


	public TResResultBigPrize() {

		super();
		data = new TResResultBigPrizeData();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void populateFromJson(String json) {

		Map<String, Object> map = (Map<String, Object>) parseElement(json);
		populate(this, map);
		// If data is missing, records is missing or empty, or the JSON has a different shape, the
		// exception is silently ignored. data then stays as the empty object created in the
		// constructor.
		try {
			// 取 data.records 的第一条记录填充 data
			Map<String, Object> mapData = (Map<String, Object>) map.get("data");
			populate(data, (Map<?, ?>)((List<?>)mapData.get("records")).get(0));
		} catch (Exception e) {
		}

	}
}
