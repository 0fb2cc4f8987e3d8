/*
 * Lets the user move channels between two grids: the draggable grid holds the store's selected
 * channels and the plain grid its unselected ones. A click adds the channel to the other grid's
 * adapter at once. After a short delay, a bitmap copy of the clicked cell flies across an overlay
 * to the target's last visible cell, and only when that animation ends is the channel removed from
 * the grid it left. The animating flag blocks clicks while a move runs, and saveChannels writes
 * both grids' current lists back to the store.
 */
package app.presenter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.ChannelAdapter;
import com.peldario.lrjc.client.adapter.DragChannelAdapter;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.type.ChannelItem;
import com.peldario.lrjc.client.widget.DragGridView;
import com.peldario.lrjc.client.widget.MyGridView;

import app.channel.ChannelManager;
import db.DbHelper;
import app.ui.ChannelDragView;

import java.util.ArrayList;

public class ChannelDragPresenter extends BasePresenter implements
		OnItemClickListener {

	/**
	 * Supplies both grids; init must run before loadChannels, which sets their adapters.
	 */
	private ChannelDragView view;
	private DragGridView dragGrid;
	private MyGridView otherGrid;
	/** 用户栏目的GRIDVIEW */
	private DragChannelAdapter dragAdapter;
	/** 其它栏目的GRIDVIEW */
	private ChannelAdapter otherAdapter;

	/** 是否在移动，由于这边是动画结束后才进行的数据更替，设置这个限制为了避免操作太频繁造成的数据错乱。 */
	private boolean animating = false;

	private DbHelper channelStore;
	/**
	 * After loadChannels, this list holds the unselected channels and mOtherChannelList holds the
	 * selected ones.
	 */
	private ArrayList<ChannelItem> mUserChannelList;
	private ArrayList<ChannelItem> mOtherChannelList;

	public ChannelDragPresenter(Activity aty) {
		super(aty);
	}

	@Override
	public void init() {
		 view = new ChannelDragView(activity);
		 dragGrid=view.getUserGrid();
		 otherGrid=view.getOtherGrid();
		channelStore = LRJCApplication.getDbHelper();
		mUserChannelList = new ArrayList<ChannelItem>();
		mOtherChannelList = new ArrayList<ChannelItem>();
	}

	public ChannelDragView getView() {
		return view;
	}

	@Override
	public void refresh() {

	}

	/** 初始化频道 */
	public void loadChannels() {
		// 获取当前用户选择的频道
		mOtherChannelList = (ArrayList<ChannelItem>) ChannelManager.forStore(
				channelStore).getSelectedChannels();
		// 获取未选择的频道
		mUserChannelList = (ArrayList<ChannelItem>) ChannelManager.forStore(
				channelStore).getUnselectedChannels();
		// Selected channels go to the draggable grid and unselected ones to the plain grid.
		dragAdapter = new DragChannelAdapter(activity, mOtherChannelList);
		dragGrid.setAdapter(dragAdapter);

		otherAdapter = new ChannelAdapter(activity, mUserChannelList);
		otherGrid.setAdapter(otherAdapter);
		// 设置GRIDVIEW的ITEM的点击监听
		otherGrid.setOnItemClickListener(this);
		dragGrid.setOnItemClickListener(this);
	}
	
	/**
	 * Clears the store first, so the two saves below replace the stored lists instead of adding to
	 * them.
	 */
	public void saveChannels(){
		ChannelManager.forStore(channelStore).clearChannels();
		ChannelManager.forStore(channelStore).saveSelectedChannels(dragAdapter.getChannels());
		ChannelManager.forStore(channelStore).saveUnselectedChannels(otherAdapter.getChannels());
	}
	
	/**
	 * Only the draggable grid's adapter is asked, so this reports the changes that adapter tracks.
	 */
	public boolean isChannelsChanged(){
		return dragAdapter.isChanged();
	}

	/** GRIDVIEW对应的ITEM点击监听接口 */
	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, long id) {
		// 如果点击的时候，之前动画还没结束，那么就让点击事件无效
		if (animating) {
			return;
		}

		// The id of the clicked grid picks the direction of the move.
		switch (parent.getId()) {
		case R.id.userGridView:
			// position为 0 的不可以进行任何操作
			if (position != 0) {
				// The snapshot is taken before any adapter changes, so it shows the cell as it was
				// clicked.
				final ImageView moveImageView = captureBitmap(view);
				if (moveImageView != null) {
					TextView newTextView = (TextView) view
							.findViewById(R.id.text_item);
					final int[] startLocation = new int[2];
					newTextView.getLocationInWindow(startLocation);
					final ChannelItem channel = ((DragChannelAdapter) parent
							.getAdapter()).getChannel(position);// 获取点击的频道内容
					// The plain grid is set non-editable while the channel is added as its last
					// item; finishMove sets it editable again when the move completes.
					otherAdapter.setEditable(false);
					otherAdapter.addChannel(channel);

					// Waits 50 ms so the grid can lay out the new last cell before its window
					// position is read. If that cell is not laid out yet, getChildAt returns null
					// and the move is completed without the animation.
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							try {
								int[] endLocation = new int[2];
								// 获取终点的坐标
								otherGrid
										.getChildAt(
												otherGrid
														.getLastVisiblePosition())
										.getLocationInWindow(endLocation);
								animateItemMove(moveImageView, startLocation,
										endLocation, channel, dragGrid);
								// Marks the clicked position so that removeSelectedChannel in
								// finishMove removes this channel from the draggable grid after
								// the animation.
								dragAdapter.setSelectedPosition(position);
							} catch (Exception localException) {
								dragAdapter.setSelectedPosition(position);
								finishMove(dragGrid);
							}
						}
					}, 50L);
				}
			}
			break;
		case R.id.otherGridView:
			final ImageView moveImageView = captureBitmap(view);
			if (moveImageView != null) {
				TextView newTextView = (TextView) view
						.findViewById(R.id.text_item);
				final int[] startLocation = new int[2];
				newTextView.getLocationInWindow(startLocation);
				final ChannelItem channel = ((ChannelAdapter) parent
						.getAdapter()).getChannel(position);// 获取点击的频道内容
				dragAdapter.setShowLast(false);
				dragAdapter.addChannel(channel);

				// Same 50 ms wait as above, here for the new last cell of the draggable grid;
				// finishMove undoes setShowLast(false) once the move completes.
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							int[] endLocation = new int[2];
							// 获取终点的坐标
							dragGrid.getChildAt(
									dragGrid.getLastVisiblePosition())
									.getLocationInWindow(endLocation);
							animateItemMove(moveImageView, startLocation,
									endLocation, channel, otherGrid);
							otherAdapter.setSelectedPosition(position);
						} catch (Exception e) {
							// If the target cell cannot be read, the move completes at once
							// without animation.
							otherAdapter.setSelectedPosition(position);
							finishMove(otherGrid);
						}
					}
				}, 50L);
			}
			break;
		}
	}

	/** 把点击项的截图从起点移动到终点，动画结束后更新两个列表 */
	private void animateItemMove(View view, int[] startLocation,
			int[] endLocation, final ChannelItem moveChannel,
			final GridView clickGridView) {
		// 创建移动动画
		int location[] = new int[2];
		// The snapshot's own window position becomes its margins in the overlay.
		view.getLocationInWindow(location);

		// 将在gridview中的view忽然插入到新的界面上
		final ViewGroup viewGroup = addOverlayLayer();
		final View childView = attachToLayout(viewGroup, view, location);

		// 将目标坐标转去偏移位置
		final TranslateAnimation moveAnimation = new TranslateAnimation(
				startLocation[0], endLocation[0], startLocation[1],
				endLocation[1]);
		// The translation's values are offsets from the snapshot's laid-out position: a start of
		// (40, 300) and an end of (200, 900) slide it 160 px right and 600 px down over 300 ms.
		moveAnimation.setDuration(300L);// 动画时间
		// 动画配置
		final AnimationSet moveAnimationSet = new AnimationSet(true);
		moveAnimationSet.setFillAfter(false);// 动画效果执行完毕后，View对象不保留在终止的位置
		moveAnimationSet.addAnimation(moveAnimation);
		childView.startAnimation(moveAnimationSet);
		// 动画监听事件
		moveAnimationSet.setAnimationListener(new AnimationListener() {
			// 动画的开始
			@Override
			public void onAnimationStart(Animation animation) {
				// Set only when the animation actually starts, so clicks during the 50 ms wait are
				// not yet blocked.
				animating = true;
			}

			// 动画的结束
			@Override
			public void onAnimationEnd(Animation animation) {
				// The snapshot is removed before the lists change, and the flag is cleared only
				// after finishMove has run.
				viewGroup.removeView(childView);
				finishMove(clickGridView);
				animating = false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});

	}

	/** Shows the moved channel in its new grid and removes the marked one from the grid it left. */
	private void finishMove(GridView clickGridView) {
		// A DragGridView argument means the channel left the draggable grid; the other branch
		// handles moves out of the plain grid.
		if (clickGridView instanceof DragGridView) {
			otherAdapter.setEditable(true);
			otherAdapter.notifyDataSetChanged();
			dragAdapter.removeSelectedChannel();
		} else {
			dragAdapter.setShowLast(true);
			dragAdapter.notifyDataSetChanged();
			otherAdapter.removeSelectedItem();
		}
	}

	/** 把视图按给定坐标放入容器中 */
	private View attachToLayout(ViewGroup viewGroup, View view, int[] location) {

		// Places the view at the given window coordinates by using them as its left and top
		// margins inside the overlay.
		final int x = location[0];
		final int y = location[1];
		viewGroup.addView(view);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mLayoutParams.leftMargin = x;
		mLayoutParams.topMargin = y;
		view.setLayoutParams(mLayoutParams);
		return view;
	}

	// 创建移动的ITEM对应的ViewGroup布局容器
	private ViewGroup addOverlayLayer() {
		// A full-size LinearLayout added to the decor view is the layer the snapshot moves on.
		final ViewGroup viewGroup = (ViewGroup) activity.getWindow().getDecorView();
		LinearLayout linearLayout = new LinearLayout(activity);
		LinearLayout.LayoutParams mLayoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		linearLayout.setLayoutParams(mLayoutParams);
		// 将ViewGroup作为容器帮内容加载到decoview里
		viewGroup.addView(linearLayout);
		return linearLayout;
	}

	/**
	 * 获取点击的Item的对应View
	 */
	private ImageView captureBitmap(View view) {
		// The drawing cache is copied into a new Bitmap, so the image stays valid after the cache
		// is turned off again.
		view.destroyDrawingCache();

		view.setDrawingCacheEnabled(true);
		Bitmap localBitmap = Bitmap.createBitmap(view.getDrawingCache());
		view.setDrawingCacheEnabled(false);
		ImageView iv = new ImageView(activity);
		iv.setImageBitmap(localBitmap);
		return iv;
	}
}
