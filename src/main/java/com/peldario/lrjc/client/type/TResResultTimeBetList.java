/*
 * Time-bet list response whose items sit in data.result. This override reads that nested array
 * after populate fills the top-level fields outside the try.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class TResResultTimeBetList extends TResResultSimple<List<TResResultTimeBetListData>>
{
    public TResResultTimeBetList()
    {
        data = new ArrayList<TResResultTimeBetListData>();
    }
    
    @Override
    public void populateFromJson(String jsonString)
    {
        Map<String, Object> simpleMap = (Map<String, Object>) parseElement(jsonString);
        populate(this, simpleMap);
        
        try
        {
            Map<String, Object> dataMap = (Map<String, Object>) simpleMap.get("data");
            // Missing data throws inside the try and is dropped, leaving the empty list. A result
            // of two maps becomes two TResResultTimeBetListData items.
            List<Map<String, Object>> mapList = (List<Map<String, Object>>) dataMap.get("result");
            
            setData(toObjectList(mapList, TResResultTimeBetListData.class));
        }
        catch (Exception e)
        {
            // 抛弃解析异常
        }
    }
}
