/*
 * Holds a team list body: a total count and the records entries.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultTeamListData extends TResResultBase
{
    /**
     * total is a string, so callers parse it before comparing it with the size of records.
     */
    protected String total;
    
    protected List<TResResultTeamListDataItem> records;
    
    public String getTotal()
    {
        return total;
    }
    
    public List<TResResultTeamListDataItem> getRecords()
    {
        return records;
    }
}
