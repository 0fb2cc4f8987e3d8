/*
 * Hosts two lottery panels chosen by a radio group, a spinning LuckyView and a grid, inside a
 * pull-to-refresh frame that wraps a ScrollView. User actions go to a single RefreshListener:
 * pulling down calls onRefresh, tapping the grid calls onItemClick, and dragging at the bottom of
 * the scroll content calls onLoadMore. leftMode records which panel is visible, and callers push
 * data in through the setters. initData relies on initViews having found the frame and the list.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.listener.RefreshListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.FullyLinearLayoutManager;
import com.peldario.lrjc.client.widget.LuckyView;
import com.peldario.lrjc.client.widget.MyGridView;
import com.peldario.lrjc.client.widget.SpaceItemDecoration;
import com.peldario.lrjc.client.widget.VerticalScrollTextView;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class LuckyPanPage extends BasePage {
	private TextView coinText;
	private TextView shopText;
	private LuckyView luckyPan;
	private Button luckyButton;
	private TextView recordText;
	private RecyclerView winRecycler;
	private VerticalScrollTextView winScrollText;
	private RadioGroup luckyModeGroup;
	private LinearLayout luckyPanLayout;
	private LinearLayout ssjLayout;
	private MyGridView ssjGrid;
	private PtrClassicDefaultHeader refreshHeader;// 头部
	private PtrFrameLayout refreshFrame;
	private ScrollView pageScroll;
	private RefreshListener refreshListener;
	/**
	 * A second gate on pull-to-refresh, read in checkCanDoRefresh; it starts as true.
	 */
	private boolean canRefresh = true;
	/**
	 * true while the spinning-panel radio is checked, and changed only by the group's listener.
	 */
	private boolean leftMode = true;
	private View footerView;

	public LuckyPanPage(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_lucky_pan;
	}

	@Override
	public void initViews() {
		coinText = (TextView) rootView.findViewById(R.id.tv_jinbi);
		shopText = (TextView) rootView.findViewById(R.id.tv_goto_shop);
		luckyPan = (LuckyView) rootView.findViewById(R.id.lucky_pan);
		luckyButton = (Button) rootView.findViewById(R.id.bt_luck_pan);
		recordText = (TextView) rootView.findViewById(R.id.tv_record);
		winRecycler = (RecyclerView) rootView.findViewById(R.id.rcv_win);
		winScrollText = (VerticalScrollTextView) rootView.findViewById(R.id.vst_win);
		luckyModeGroup = (RadioGroup) rootView.findViewById(R.id.rg_lucky);
		luckyPanLayout = (LinearLayout) rootView.findViewById(R.id.ll_lucky_pan);
		ssjLayout = (LinearLayout) rootView.findViewById(R.id.ll_ssj);
		ssjGrid = (MyGridView) rootView.findViewById(R.id.lv_ssj);
		refreshFrame = (PtrFrameLayout) rootView.findViewById(R.id.ptr_frame);
		pageScroll = (ScrollView) rootView.findViewById(R.id.scrollView);
		footerView = rootView.findViewById(R.id.lv_footer);
	}

	@Override
	public void initListeners() {
		shopText.setOnClickListener(this);
		recordText.setOnClickListener(this);
		luckyButton.setOnClickListener(this);
		//切换幸运模式
		luckyModeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
				// Only the two known ids change the panels, but resetScrollFocus runs after any
				// change.
				if (checkedId == R.id.rb_lucky_left) {// 切换到转盘抽奖模式
					leftMode = true;
					luckyPanLayout.setVisibility(View.VISIBLE);
					ssjLayout.setVisibility(View.GONE);
				} else if (checkedId == R.id.rb_lucky_right){// 切换到欧气时时奖模式
					leftMode = false;
					luckyPanLayout.setVisibility(View.GONE);
					ssjLayout.setVisibility(View.VISIBLE);
				}
				resetScrollFocus();
			}
		});

		refreshFrame.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// The check uses pageScroll rather than the content view passed in, so a refresh
				// starts only when the ScrollView can be pulled down and canRefresh is true.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, pageScroll, header) ? canRefresh : false;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// With no listener the refresh still begins, and the header stays until
				// refreshComplete is called.
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			}
		});

		ssjGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (refreshListener != null) {
					refreshListener.onItemClick(parent, view, position, id);
				}
			}
		});

		pageScroll.setOnTouchListener(new ScrollTouchListener());
		resetScrollFocus();
	}

	@Override
	public void initData() {
		winRecycler.setLayoutManager(new FullyLinearLayoutManager(context));
		winRecycler.setItemAnimator(new DefaultItemAnimator());
		winRecycler.setHasFixedSize(false);
		// setHasFixedSize(false) lets the list size change with its content, and 10 is passed to
		// SpaceItemDecoration for row spacing.
		winRecycler.addItemDecoration(new SpaceItemDecoration(10));
		
		configRefreshFrame();
		// This must come before setUpdateTime has any effect, because that method ignores a null
		// header.
		initRefreshHeader();
	}

	public void setLuckyMode(int luckyMode) {
		// 0 and 1 select a panel and other values do nothing. check() fires the group listener
		// only when the checked id changes, so selecting the current mode again leaves leftMode
		// and visibility as they are.
		switch (luckyMode) {
		case 0:// 转盘抽奖模式
			luckyModeGroup.check(R.id.rb_lucky_left);
			break;
		case 1:// 欧气时时乐模式
			luckyModeGroup.check(R.id.rb_lucky_right);
			break;
		}
	}

	private void resetScrollFocus() {
		//重置焦点
		pageScroll.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
		pageScroll.setFocusable(true);
		pageScroll.setFocusableInTouchMode(true);
	}

	private class ScrollTouchListener implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			// On ACTION_MOVE, the bottom is reached when the scroll offset plus the visible height
			// equals the child's measured height, e.g. 1200 + 800 = 2000. onLoadMore then runs on
			// every such move event, not once per arrival. Returning false lets the ScrollView
			// still handle the touch.
			view.requestFocusFromTouch();
			switch (motionEvent.getAction()) {
			case MotionEvent.ACTION_MOVE:
				// 获得ScrollView内容的高度
				int scrollViewMeasuredHeight = pageScroll.getChildAt(0).getMeasuredHeight();
				// 获得滚动条与顶部的距离
				int scrollY = view.getScrollY();
				// 获得滚动条的高度
				int height = view.getHeight();					
				//到达底部加载更多
				// 如果滚动距离加可见高度等于内容高度，说明滚动条滑动到底部了
				if (scrollY == 0) {
					LogUtil.print("ang", "滑动到了顶端 view.getScrollY()=" + scrollY);
				}
				if (scrollY + height == scrollViewMeasuredHeight) {//说明滚动条滑动到底部了
					LogUtil.print("ang", "滑动到了底部 scrollY=" + scrollY);
					LogUtil.print("ang", "滑动到了底部 height=" + height);
					LogUtil.print("ang", "滑动到了底部 scrollViewMeasuredHeight=" + scrollViewMeasuredHeight);
					if (refreshListener != null) {
						refreshListener.onLoadMore();
					}
				}
				break;
			}
			return false;
		}
	}

	public void initRefreshHeader() {
		// Swaps the indeterminate drawable of the progress bar inside the library's classic header
		// for the app's refresh drawable.
		refreshHeader = new PtrClassicDefaultHeader(context);
		((ProgressBar) refreshHeader.findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_progressbar))
				.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.progress_drawable_refresh));
		// The header is set as the header view and also registered through addPtrUIHandler, so it
		// receives refresh updates.
		refreshFrame.setHeaderView(refreshHeader);
		refreshFrame.addPtrUIHandler(refreshHeader);
		setUpdateTime(context);
	}

	private void configRefreshFrame() {
		// A resistance of 1.7 slows the drag relative to the finger, and a refresh triggers after
		// pulling 1.2 header heights, so a 60 px header needs 72 px. Closing takes 200 ms for the
		// frame and 1000 ms for the header. With pullToRefresh false the refresh begins on
		// release, and the header stays visible while it runs.
		refreshFrame.setResistance(1.7f);
		refreshFrame.setRatioOfHeaderHeightToRefresh(1.2f);
		refreshFrame.setDurationToClose(200);
		refreshFrame.setDurationToCloseHeader(1000);
		refreshFrame.setPullToRefresh(false);
		refreshFrame.setKeepHeaderWhenRefresh(true);
	}

	public void setRefreshing(boolean isFresh) {
		refreshFrame.autoRefresh(isFresh);
	}

	public void setUpdateTime(Object object){//更新时间
		if (refreshHeader != null) {
			// The given object is handed to the header as the key it ties the last update time to.
			refreshHeader.setLastUpdateTimeRelateObject(object);
		}
	}

	public void refreshComplete() {
		refreshFrame.refreshComplete();
	}

	public void setRefreshListener(RefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public void setFooterVisible(boolean visible) {
		if (visible) {
			footerView.setVisibility(View.VISIBLE);
		} else {
			footerView.setVisibility(View.GONE);
		}
	}

	public boolean isLeftMode() {
		return leftMode;
	}
	
	/** 设置获奖list **/
	public void setWinList(List<String> results){
		winScrollText.setListString(results);
	}

	/** 设置金币数 **/
	public void setCoinText(String coin){
		// Values that fail allNotEmpty show "--" instead.
		if (StringUtils2.allNotEmpty(coin)) {
			coinText.setText(coin);
		} else {
			coinText.setText("--");
		}
	}

	/** 设置抽奖按钮文字，有免费和付费两个状态 **/
	public void setLuckyButtonText(boolean canFreeLucky){
		if (canFreeLucky) {
			// The labels for a free draw and a 100-coin draw are each split across two lines by
			// the newline.
			luckyButton.setText("免费\n抽奖");
		} else {
			luckyButton.setText("消耗\n100金币");
		}
	}

	/** 转盘 **/
	public void setWinAdapter(RecyclerView.Adapter adapter) {
		winRecycler.setAdapter(adapter);
	}
	
	public void scrollWinTo(int position) {
		winRecycler.scrollToPosition(position);
	}
	
	public void setLuckyItems(String[] rewardStrArr, String[] extraStrArr, int[] rewardIntArr) {
		luckyPan.setItems(rewardStrArr, extraStrArr);
	}

	public void startLucky(int zp) {
		// zp is passed to LuckyView.spin unchanged.
		luckyPan.spin(zp);
	}
	
	public void setLuckyListener(LuckyView.LuckyViewListener luckyListener) {
		luckyPan.setLuckyListener(luckyListener);
	}
	
	/** 欧气时时乐 **/
	public void setShopText(String shopStr) {
		shopText.setText(shopStr);
	}
	public void setSsjAdapter(BaseAdapter adapter) {
		ssjGrid.setAdapter(adapter);
	}
}
