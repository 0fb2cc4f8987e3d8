/*
 * Reads a records array nested inside the data object. The inherited path would instead try to
 * cast the data object itself to a list. Top-level fields go through populate first, outside the
 * try, so a root that is not an object fails to the caller. The nested array then becomes
 * TResResultRMGDetailData items.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class TResResultRMGDetail extends TResResultSimple<List<TResResultRMGDetailData>>
{
    public TResResultRMGDetail()
    {
        data = new ArrayList<TResResultRMGDetailData>();
    }
    
    @Override
    public void populateFromJson(String jsonString)
    {
        Map<String, Object> simpleMap = (Map<String, Object>) parseElement(jsonString); 
        populate(this, simpleMap);
        
        try
        {
            // For data holding records of two maps, this yields two items. A missing data object
            // throws here, is caught, and the constructor's empty list remains.
            Map<String, Object> dataMap = (Map<String, Object>) simpleMap.get("data");
            List<Map<String, Object>> mapList = (List<Map<String, Object>>) dataMap.get("records");
            
            setData(toObjectList(mapList, TResResultRMGDetailData.class));
        }
        catch (Exception e)
        {
            // discard
        }
    }
}
