/*
 * Team list response. Data is an object carrying the total and the records, populated in place.
 */
package com.peldario.lrjc.client.type;

public class TResResultTeamList extends TResResultSimple<TResResultTeamListData>
{
    public TResResultTeamList()
    {
        data = new TResResultTeamListData();
    }
}
