/*
 * Adapter over a caller-supplied list of ChannelItem, showing each name in a freshly inflated
 * channel_item view. The selected position, and the last position when not editable, render with
 * blank text. addChannel and removeSelectedItem edit the shared list and then refresh the view.
 */
package com.peldario.lrjc.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.ChannelItem;

import java.util.List;

public class ChannelAdapter extends BaseAdapter {

    /**
     * Holds the same list object passed in, so additions and removals made here are seen by the
     * caller and the reverse.
     */
    public List<ChannelItem> channels;
    private TextView textView;

    /** 上下文*/
    private Context context;
    /** 是否可编辑*/
    boolean editable = true;
    /**
     * -1 means no cell is selected.
     */
    public int selectedPosition = -1;

    @Override
    public Object getItem(int paramInt) {
        return getChannel(paramInt);
    }

    public ChannelAdapter(Context paramContext, List<ChannelItem> paramList){
        context = paramContext;
        channels = paramList;
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    /**
     * Returns null for a null or empty list; any other out-of-range index throws from List.get.
     */
    public ChannelItem getChannel(int paramInt) {
        return (channels == null || channels.size() == 0) ? null : channels
                .get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.channel_item, null);


        textView = (TextView) view.findViewById(R.id.text_item);

        ChannelItem localChannelItem = getChannel(position);
        textView.setText(localChannelItem.getName());

        if (! editable){
            if (position == channels.size() - 1){
                textView.setText("");
            }
        }

        if(selectedPosition == position){
            textView.setText("");
        }

        return view;
    }


    public List<ChannelItem> getChannels() {
        return channels;
    }

    public void addChannel(ChannelItem channel) {
        channels.add(channel);
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Expects a selection set earlier by setSelectedPosition; resetting to -1 afterwards stops any
     * cell from staying blank.
     */
    public void removeSelectedItem(){
        channels.remove(selectedPosition);
        selectedPosition = -1;
        notifyDataSetChanged();
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must trigger the
     * refresh.
     */
    public void setChannels(List<ChannelItem> channels) {
        this.channels = channels;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
