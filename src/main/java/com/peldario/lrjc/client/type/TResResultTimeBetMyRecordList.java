/*
 * Time-bet record list response. It is read from data.result by this override rather than the
 * inherited fillList route, after the top-level fields are populated outside the try.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class TResResultTimeBetMyRecordList extends TResResultSimple<List<TResResultTimeBetMyRecordListData>>
{
    public TResResultTimeBetMyRecordList()
    {
        data = new ArrayList<TResResultTimeBetMyRecordListData>();
    }
    
    @Override
    public void populateFromJson(String jsonString)
    {
        Map<String, Object> simpleMap = (Map<String, Object>) parseElement(jsonString);
        populate(this, simpleMap);
        
        try
        {
            // With no data object, the get call throws and is caught, so the list stays empty. A
            // partial failure never replaces the list, because setData runs last.
            Map<String, Object> dataMap = (Map<String, Object>) simpleMap.get("data");
            List<Map<String, Object>> mapList = (List<Map<String, Object>>) dataMap.get("result");
            
            setData(toObjectList(mapList, TResResultTimeBetMyRecordListData.class));
        }
        catch (Exception e)
        {
            // 抛弃解析异常
        }
    }
}
