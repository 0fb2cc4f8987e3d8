/*
 * Holds one ranking entry. Identity, name, nick_name and img_url are strings; experience and
 * match_gold are ints.
 */
package com.peldario.lrjc.client.type;

public class TResResultRankListDataItem extends TResResultBase
{
    protected String id;
    protected String name;
    protected String nick_name;
    protected String img_url;
    /**
     * Both numeric fields are int, so an unassigned value reads as 0 and cannot be told apart from
     * a real zero.
     */
    protected int    experience;
    protected int    match_gold;
    
    public String getId()
    {
        return id;
    }
    
    public String getName()
    {
        return name;
    }
    
    public String getNickName()
    {
        return nick_name;
    }
    
    public String getImgUrl()
    {
        return img_url;
    }
    
    public int getExperience()
    {
        return experience;
    }
    
    public int getMatchGold()
    {
        return match_gold;
    }
}
