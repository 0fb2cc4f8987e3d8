/*
 * Inflates the channel-editing layout and exposes its two grids, a DragGridView for the user's own
 * channels and a MyGridView for the others, through getters. It registers no listeners and loads
 * no data, so the caller fills and wires both grids.
 */
package app.ui;

import android.app.Activity;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.widget.DragGridView;
import com.peldario.lrjc.client.widget.MyGridView;

public class ChannelDragView extends BasePage {
	private DragGridView userGrid;
	private MyGridView otherGrid;
	
	public ChannelDragView(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_channel;
	}

	@Override
	public void bindViews() {
		// Both casts assume the layout declares these ids with exactly these widget types; a
		// different type fails with ClassCastException here.
		userGrid = (DragGridView) rootView.findViewById(R.id.userGridView);
		otherGrid = (MyGridView) rootView.findViewById(R.id.otherGridView);
	}

	@Override
	public void setListeners() {
	}

	@Override
	public void initData() {
	}

	public DragGridView getUserGrid() {
		return userGrid;
	}

	public MyGridView getOtherGrid() {
		return otherGrid;
	}
}
