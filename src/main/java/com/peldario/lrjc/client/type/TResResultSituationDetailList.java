/*
 * Situation detail response whose data is an array. The empty ArrayList set in the constructor
 * routes the inherited parser to fillList.
 */
package com.peldario.lrjc.client.type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TResResultSituationDetailList extends TResResultSimple<List<TResResultSituationDetailListData>>
{

    public TResResultSituationDetailList()
    {
        data = new ArrayList<TResResultSituationDetailListData>();
    }

    /**
     * Turns each raw map into one TResResultSituationDetailListData and replaces the list as a
     * whole.
     */
    @Override
    public void fillList(List<Map<?, ?>> mapList)
    {
        setData(toObjectList(mapList, TResResultSituationDetailListData.class));
    }
}
