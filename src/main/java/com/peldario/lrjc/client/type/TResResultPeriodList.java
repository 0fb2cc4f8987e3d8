/*
 * Period list response whose data is a JSON array. The empty ArrayList set in the constructor
 * steers the inherited populateFromJson into fillList.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TResResultPeriodList extends TResResultSimple<List<TResResultPeriodListData>>
{
    
    public TResResultPeriodList()
    {
        data = new ArrayList<TResResultPeriodListData>();
    }

    /**
     * Replaces the list with one TResResultPeriodListData per raw map. If data is not an array,
     * the cast fails upstream and the list stays empty.
     */
    @Override
    public void fillList(List<Map<?, ?>> mapList)
    {
        setData(toObjectList(mapList, TResResultPeriodListData.class));
    }
}
