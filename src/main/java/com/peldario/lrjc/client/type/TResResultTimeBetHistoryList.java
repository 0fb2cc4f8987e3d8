/*
 * Time-bet history list response. It is read from data.result by this override instead of the
 * inherited fillList path. Top-level fields are set before the try, so only the nested read is
 * best-effort.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class TResResultTimeBetHistoryList extends TResResultSimple<List<TResResultTimeBetHistoryListData>>
{
    public TResResultTimeBetHistoryList()
    {
        data = new ArrayList<TResResultTimeBetHistoryListData>();
    }
    
    @Override
    public void populateFromJson(String jsonString)
    {
        Map<String, Object> simpleMap = (Map<String, Object>) parseElement(jsonString);
        populate(this, simpleMap);
        
        try
        {
            // If data is missing, dataMap.get throws and the catch leaves the empty list. A result
            // array of five maps gives five history entries.
            Map<String, Object> dataMap = (Map<String, Object>) simpleMap.get("data");
            List<Map<String, Object>> mapList = (List<Map<String, Object>>) dataMap.get("result");
            
            setData(toObjectList(mapList, TResResultTimeBetHistoryListData.class));
        }
        catch (Exception e)
        {
            // 抛弃解析异常
        }
    }
}
