/*
 * Wraps the ranking entries found under the data object of a rank-list response.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultRankListData extends TResResultBase
{
    /**
     * The annotation names records as the key for this list, where the field name differs from it.
     */
    @JsonName(key = "records")
    protected List<TResResultRankListDataItem> rankLists;
    
    public List<TResResultRankListDataItem> getRankLists()
    {
        return rankLists;
    }
}
