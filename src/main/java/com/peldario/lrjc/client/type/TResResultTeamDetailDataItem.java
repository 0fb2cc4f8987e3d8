/*
 * Holds one entry in a team detail's list: id, name, image, create time, type, parent id and
 * ex_property, all as strings.
 */
package com.peldario.lrjc.client.type;

public class TResResultTeamDetailDataItem extends TResResultBase
{
    protected String id;
    protected String name;
    protected String img_url;
    protected String create_time;
    protected String type;
    protected String parent_id;
    protected String ex_property;
    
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
    
    public String getCreateTime()
    {
        return create_time;
    }
    
    /**
     * Returns the type field despite the suffix in its name; this class has no getType.
     */
    public String getType10()
    {
        return type;
    }
    
    public String getParentId()
    {
        return parent_id;
    }
    
    public String getExProperty()
    {
        return ex_property;
    }
}
