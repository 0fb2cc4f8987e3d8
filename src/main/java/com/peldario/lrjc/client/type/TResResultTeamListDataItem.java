/*
 * Holds one team in a team list: id, name, img_url, ex_property and is_collect. is_collect has a
 * setter so the value can be changed locally after parsing, as in the team detail data.
 */
package com.peldario.lrjc.client.type;

public class TResResultTeamListDataItem extends TResResultBase
{
    protected String id;
    protected String name;
    protected String img_url;
    protected String ex_property;
    protected String is_collect;

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }

    public String getImgUrl()
    {
        return img_url;
    }

    public String getExProperty()
    {
        return ex_property;
    }

    public String getIsCollect()
    {
        return is_collect;
    }

    /**
     * The setter keeps the underscore spelling of the field, unlike getIsCollect.
     */
    public void setIs_collect(String is_collect)
    {
        this.is_collect = is_collect;
    }
}
