/*
 * Parses a time-bet detail record response whose entries sit in data.result, not directly in data.
 * Top-level fields are populated first, outside the try, so a root that is not an object fails to
 * the caller. Everything after that is best-effort.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class TResResultRecordForTimeBetDetailList extends TResResultSimple<List<TResResultRecordForTimeBetDetailListData>>
{
    public TResResultRecordForTimeBetDetailList()
    {
        data = new ArrayList<TResResultRecordForTimeBetDetailListData>();
    }
    
    @Override
    public void populateFromJson(String jsonString)
    {
        Map<String, Object> simpleMap = (Map<String, Object>) parseElement(jsonString);
        populate(this, simpleMap);
        
        try
        {
            // For data whose result holds three maps, the list gets three items. If data is
            // absent, dataMap.get throws, and the empty list from the constructor remains.
            Map<String, Object> dataMap = (Map<String, Object>) simpleMap.get("data");
            List<Map<String, Object>> mapList = (List<Map<String, Object>>) dataMap.get("result");
            
            setData(toObjectList(mapList, TResResultRecordForTimeBetDetailListData.class));
        }
        catch (Exception e)
        {
            // 抛弃解析异常
        }
    }
}
