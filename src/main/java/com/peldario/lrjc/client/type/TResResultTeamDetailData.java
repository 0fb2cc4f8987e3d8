/*
 * Holds a team's detail fields and a nested item list. is_collect is the only field with a setter,
 * so callers can change it after parsing without reloading the detail.
 */
package com.peldario.lrjc.client.type;

import java.util.List;

public class TResResultTeamDetailData extends TResResultBase
{
    protected String id;
    protected String name;
    protected String img_url;
    protected String parent_id;
    protected String descp;
    protected String is_collect;

    /**
     * The annotation names list as the key for this field, whose own name differs from it.
     */
    @JsonName(key = "list")
    protected List<TResResultTeamDetailDataItem> teamList;
    
    public String getId()
    {
        return id;
    }
    
    public String getImgUrl()
    {
        return img_url;
    }

    public String getIsCollect()
    {
        return is_collect;
    }

    public void setIs_collect(String is_collect)
    {
        this.is_collect = is_collect;
    }

    public String getDescp()
    {
        return descp;
    }

    public String getName()
    {
        return name;
    }
    
    public String getParentId()
    {
        return parent_id;
    }
    
    public List<TResResultTeamDetailDataItem> getTeamList()
    {
        return teamList;
    }
}
