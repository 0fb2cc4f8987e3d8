/*
 * Team area list response. Its data array is converted in fillList, which is reached because the
 * constructor stores an ArrayList.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TResResultTeamArea extends TResResultSimple<List<TResResultTeamAreaData>>
{
    public TResResultTeamArea()
    {
        data = new ArrayList<TResResultTeamAreaData>();
    }

    /**
     * Builds one TResResultTeamAreaData per raw map.
     */
    @Override
    public void fillList(List<Map<?, ?>> mapList)
    {
        setData(toObjectList(mapList, TResResultTeamAreaData.class));
    }
}
