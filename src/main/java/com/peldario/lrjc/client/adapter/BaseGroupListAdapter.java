/*
 * Subclasses must still supply getGroupView and getChildView. Counts and lookups come from the
 * GroupInfo list, where each group holds its own children.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseExpandableListAdapter;

import com.peldario.lrjc.client.type.GroupInfo;

import java.util.List;

/**
 * Base for expandable list adapters over GroupInfo groups (title + children); a null list counts
 * as empty. setGroups keeps the caller's list, so its later changes show after
 * notifyDataSetChanged.
 */
public abstract class BaseGroupListAdapter extends BaseExpandableListAdapter {

    protected Context context;
    protected LayoutInflater inflater;
    protected List<GroupInfo> groups;

    public BaseGroupListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setGroups(List<GroupInfo> groups) {
        this.groups = groups;
    }

    @Override
    public int getGroupCount() {
        return groups == null ? 0 : groups.size();
    }

    /**
     * A group's child count is its own size(); a position outside the list throws from List.get,
     * even though a null list is handled.
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return groups == null ? 0 : groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups == null ? null : groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups == null ? null : groups.get(groupPosition).get(childPosition);
    }

    /**
     * Ids are plain positions, so hasStableIds returns false: after the list changes, the same id
     * may refer to a different group or child.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Every child row is selectable, which lets child clicks reach the list's child-click
     * listener.
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
