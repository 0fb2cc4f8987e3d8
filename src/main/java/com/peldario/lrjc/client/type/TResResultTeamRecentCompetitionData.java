/*
 * Holds one recent match: its id, the ids and names of both sides, and the match time, all
 * strings.
 */
package com.peldario.lrjc.client.type;

public class TResResultTeamRecentCompetitionData extends TResResultBase
{
    protected String id;
    protected String a_id;
    protected String b_id;
    /**
     * aname and bname have no underscore, unlike a_id and b_id, so their getters are getAname and
     * getBname.
     */
    protected String aname;
    protected String bname;
    protected String match_time;
    
    public String getId()
    {
        return id;
    }
    
    public String getAId()
    {
        return a_id;
    }
    
    public String getBId()
    {
        return b_id;
    }
    
    public String getAname()
    {
        return aname;
    }
    
    public String getBname()
    {
        return bname;
    }
    
    public String getMatchTime()
    {
        return match_time;
    }
}
