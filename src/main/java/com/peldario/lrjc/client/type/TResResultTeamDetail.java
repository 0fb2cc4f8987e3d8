/*
 * Team detail response. Its data object is created here and populated in place by the inherited
 * parser.
 */
package com.peldario.lrjc.client.type;

public class TResResultTeamDetail extends TResResultSimple<TResResultTeamDetailData>
{
    public TResResultTeamDetail()
    {
        data = new TResResultTeamDetailData();
    }
}
