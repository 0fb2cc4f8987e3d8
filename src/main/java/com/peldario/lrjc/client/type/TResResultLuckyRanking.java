/*
 * Parses a winners-ranking response whose rows sit one level deeper than the data value, instead
 * of being read through the fillList hook.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 中奖排行榜
 */
public class TResResultLuckyRanking extends TResResultSimple<List<TResResultLuckyRankingData>> {

	public TResResultLuckyRanking() {
		data = new ArrayList<TResResultLuckyRankingData>();
	}

    @SuppressWarnings("unchecked")
    @Override
    public void populateFromJson(String jsonString) {
        // The root cast sits outside the try, so a parsed root that is not a Map throws
        // ClassCastException to the caller. Top-level fields are populated before data is
        // replaced.
        Map<String, Object> map = (Map<String, Object>) this.parseElement(jsonString);
        this.populate(this, map);
        // 列表位于 data.records 中，解析失败时保留空列表
        try {
        	// A null data value throws NullPointerException on data_map.get, and a non-map value
        	// throws ClassCastException. Both end in the empty catch.
        	Map<String, Object> data_map = (Map<String, Object>) map.get("data");
        	setData(this.<TResResultLuckyRankingData>toObjectList((List<Map<?, ?>>) data_map.get("records"), TResResultLuckyRankingData.class));
		} catch (Exception e) {
		}
    }

}
