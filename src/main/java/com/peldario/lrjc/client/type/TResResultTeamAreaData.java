/*
 * Holds one area entry: name, game_id and area_id, all strings. Numeric ids must be parsed before
 * arithmetic.
 */
package com.peldario.lrjc.client.type;

public class TResResultTeamAreaData extends TResResultBase
{
    protected String name;
    protected String game_id;
    protected String area_id;
    
    public String getName()
    {
        return name;
    }
    
    public String getGameId()
    {
        return game_id;
    }
    
    public String getAreaId()
    {
        return area_id;
    }
}
