/*
 * Recent-competition response for a team. Items are read from data.records by this override,
 * because the inherited path would cast the data object itself to a list and fail.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public class TResResultTeamRecentCompetition extends TResResultSimple<List<TResResultTeamRecentCompetitionData>>
{
    public TResResultTeamRecentCompetition()
    {
        data = new ArrayList<TResResultTeamRecentCompetitionData>();
    }
    
    @Override
    public void populateFromJson(String jsonString)
    {
        Map<String, Object> simpleMap = (Map<String, Object>) parseElement(jsonString);
        populate(this, simpleMap);
        
        try
        {
            // An absent data object throws a NullPointerException here, which the catch drops, so
            // data remains the empty list. Two records give two items.
            Map<String, Object> dataMap = (Map<String, Object>) simpleMap.get("data");
            List<Map<String, Object>> mapList = (List<Map<String, Object>>) dataMap.get("records");
            
            setData(toObjectList(mapList, TResResultTeamRecentCompetitionData.class));
        }
        catch (Exception e)
        {
            // discard
        }
    }
}
