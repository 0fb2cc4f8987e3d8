/*
 * Holds one support-team entry: img_url, name and id as strings, and game_id as an int.
 */
package com.peldario.lrjc.client.type;

public class TResResultSupportTeamData extends TResResultBase
{
    protected String img_url;
    protected String name;
    protected String id;
    /**
     * This field is an int, so it reads 0 when unassigned, unlike the null of the string fields.
     */
    protected int game_id;

    public String getImgUrl()
    {
        return img_url;
    }

    public String getName()
    {
        return name;
    }

    public String getId()
    {
        return id;
    }

    public int getGameId()
    {
        return game_id;
    }
}
