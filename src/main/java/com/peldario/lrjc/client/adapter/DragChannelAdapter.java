/*
 * Backs a drag-sortable channel grid: getView renders each ChannelItem from the shared channels
 * list, and addChannel, moveChannel and removeSelectedChannel edit that same list in place, set
 * changed and call notifyDataSetChanged. Several flags decide which cell is drawn blank and
 * selected: dropPosition with justMoved right after a move, showLast for the final cell, and
 * selectedPosition for the cell chosen for removal. Callers read isChanged to learn whether the
 * list was edited and getChannels to read back its current order.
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

public class DragChannelAdapter extends BaseAdapter
{
	private Context context;
	private int dropPosition;
	/**
	 * Public and handed out as-is by getChannels, so edits made through this adapter show up in
	 * the caller's list and the reverse.
	 */
	public List<ChannelItem> channels;
	private TextView itemText;
	private boolean hideSelection = false;
	private boolean justMoved = false;
	private boolean changed = false;

	/** 是否显示底部的ITEM */
	boolean showLast = true;
	/**
	 * -1 means no cell is marked; removeSelectedChannel depends on a real index having been set
	 * first.
	 */
	public int selectedPosition = -1;
	private static final String TAG = "DragChannelAdapter";

	public DragChannelAdapter(Context paramContext, List<ChannelItem> paramList)
	{
		this.context = paramContext;
		this.channels = paramList;
	}

	public int getCount()
	{
		return channels == null ? 0 : channels.size();
	}

	public ChannelItem getChannel(int paramInt)
	{
		if (channels == null || channels.size() == 0)
			return null;
		return channels.get(paramInt);
	}

	public long getItemId(int paramInt)
	{
		return paramInt;
	}

	@Override
	public Object getItem(int paramInt)
	{
		return getChannel(paramInt);
	}

	/**
	 * 获取View
	 * 
	 * @param position
	 *            位置
	 * @param convertView
	 *            view组件
	 * @param parent
	 *            父窗口
	 * @return view组件
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A new view is inflated on every call instead of reusing convertView, so no enabled,
		// selected or text state from an earlier cell carries over.
		View localView = LayoutInflater.from(this.context).inflate(R.layout.channel_item, null);
		itemText = (TextView) localView.findViewById(R.id.text_item);
		ChannelItem localChannelItem = getChannel(position);
		itemText.setText(localChannelItem.getName());
		// The first channel is drawn disabled, which sets it apart from the movable cells.
		if (position == 0)
		{
			itemText.setEnabled(false);
		}
		// Only the cell at the drop target is drawn blank, and justMoved is cleared at once, so
		// the blank shows for a single render after a move.
		if ((justMoved) && (position == dropPosition) && (!hideSelection))
		{
			itemText.setText("");
			itemText.setSelected(true);
			itemText.setEnabled(true);
			justMoved = false;
		}
		// When showLast is false, the last cell is drawn as an empty selected slot.
		if ((!showLast) && (position == -1 + this.channels.size()))
		{
			itemText.setText("");
			itemText.setSelected(true);
			itemText.setEnabled(true);
		}
		if (selectedPosition == position)
		{
			itemText.setText("");
		}
		return localView;

	}

	/**
	 * 添加频道
	 */
	public void addChannel(ChannelItem paramColumnInfo)
	{
		channels.add(paramColumnInfo);
		changed = true;
		notifyDataSetChanged();
	}

	/**
	 * 移动频道位置
	 */
	public void moveChannel(int startPosition, int endPosition)
	{
		// Insert-then-remove with index offsets, e.g. [A,B,C,D] moving 1→3: add at 4 gives
		// [A,B,C,D,B], remove 1 gives [A,C,D,B]; moving 3→1: add at 1 gives [A,D,B,C,D], remove 4
		// gives [A,D,B,C].
		this.dropPosition = endPosition;
		ChannelItem localItem = getChannel(startPosition);
		if (startPosition < endPosition)
		{
			this.channels.add(endPosition + 1, localItem);
			this.channels.remove(startPosition);
		} else
		{
			this.channels.add(endPosition, localItem);
			this.channels.remove(startPosition + 1);
		}
		justMoved = true;
		changed = true;
		notifyDataSetChanged();
	}

	/**
	 * 获取频道列表
	 */
	public List<ChannelItem> getChannels()
	{
		return channels;
	}

	/**
	 * 设置删除的position
	 * 
	 * @param paramInt
	 */
	public void setSelectedPosition(int paramInt)
	{
		selectedPosition = paramInt;
		notifyDataSetChanged();
	}

	public void removeSelectedChannel()
	{
		// With selectedPosition still -1, List.remove(int) throws IndexOutOfBoundsException, so
		// setSelectedPosition must come first.
		channels.remove(selectedPosition);
		selectedPosition = -1;
		changed = true;
		notifyDataSetChanged();
	}

	/**
	 * 设置频道列表
	 */
	public void setChannels(List<ChannelItem> list)
	{
		// Replaces the backing list without calling notifyDataSetChanged, so the caller has to
		// refresh the view.
		this.channels = list;
	}

	public boolean isShowLast()
	{
		return showLast;
	}

	/**
	 * 获取频道是否改变
	 */
	public boolean isChanged()
	{
		return changed;
	}

	/**
	 * 设置是否显示最后一个item
	 */
	public void setShowLast(boolean flag)
	{
		this.showLast = flag;
	}

	public void setHideSelection(boolean paramBoolean)
	{
		this.hideSelection = paramBoolean;
	}
}
