/*
 * Builds the match-schedule page: a collapsible week calendar above a pull-to-refresh list of
 * matches, with an empty-state label. Pull gestures reach the RefreshListener the caller
 * registers. The caller then ends the animation with refreshComplete or setRefreshing(false).
 * Calendar selection, month scrolling and list item taps go to listeners the caller supplies.
 * initData sets up the refresh header, so setLastUpdateTime has an effect only after that.
 */
package app.ui;

import android.app.Activity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import ui.calendar.range.CalendarManager;
import ui.calendar.range.PullRefreshListener;
import app.listener.RefreshListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.adapter.CompetitionListAdapter;
import com.peldario.lrjc.client.calendar.widget.CollapseCalendarView;
import com.peldario.lrjc.client.type.TResResultMatchListData;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.joda.time.LocalDate;

import java.util.List;

/**
 * 赛事页面view
 */
public class CompetitionPage extends BasePage {
	private CollapseCalendarView calendarView;
	private CalendarManager calendarManager;
	
	private PtrFrameLayout refreshLayout;
	private PtrClassicDefaultHeader refreshHeader;
	
	private RefreshListener refreshListener;

	private RecyclerView recyclerView;
	private CompetitionListAdapter competitionListAdapter;
	private TextView emptyView;

	/**
	 * Second gate on pulling. It is starts as true and nothing here changes it.
	 */
	private boolean canRefresh = true;
	
	public CompetitionPage(Activity activity) {
		super(activity, true);
	}
	
	public CollapseCalendarView getCalendarView() {
		return calendarView;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_competition;
	}

	@Override
	public void bindViews() {
		calendarView = (CollapseCalendarView) rootView.findViewById(R.id.calendar);
		// The calendar opens in week mode on today, with a navigable window from 100 days before
		// today to 100 days after.
		calendarManager = new CalendarManager(LocalDate.now(), CalendarManager.CalendarMode.WEEK, LocalDate.now().minusDays(100), LocalDate.now().plusDays(100));
		calendarView.applyManager(calendarManager);
		
		emptyView = (TextView) rootView.findViewById(R.id.tv_nodata);
		
		refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.ptr_frame);
		recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

		recyclerView.setLayoutManager(new LinearLayoutManager(activity));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		// Fixed size is off because the match list length changes with the chosen date.
		recyclerView.setHasFixedSize(false);
	}

	@Override
	public void setListeners() {
		refreshLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				boolean allRefreshed = PtrDefaultHandler.checkContentCanBePulledDown(frame, recyclerView, header);
				// A refresh may start only when the list is scrolled to the top and canRefresh is
				// true.
				return allRefreshed ? canRefresh : false;
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// A pull before setRefreshListener is called still shows the header, but nothing
				// loads.
				if(refreshListener != null){
					refreshListener.onRefresh();
				}
			}
		});
	}
	
	/**
	 * 创建刷新界面
	 */
	public void setupRefreshHeader(){
		refreshHeader = new PtrClassicDefaultHeader(activity);
		((android.widget.ProgressBar) refreshHeader.findViewById(in.srain.cube.views.ptr.R.id.ptr_classic_header_rotate_view_progressbar)).setIndeterminateDrawable(activity.getResources().getDrawable(R.drawable.progress_drawable_refresh));
		refreshLayout.setHeaderView(refreshHeader);
		// Registering the header as a UI handler is what lets it animate through the pull, refresh
		// and complete states.
		refreshLayout.addPtrUIHandler(refreshHeader);

		setLastUpdateTime(activity);
	}

	private void configureRefresh() {
		// Pulling needs 1.7 times the finger distance. A refresh triggers at 1.2 times the header
		// height. The header closes in 200 ms, or 1000 ms after a completed refresh.
		refreshLayout.setResistance(1.7f);
		refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
		refreshLayout.setDurationToClose(200);
		refreshLayout.setDurationToCloseHeader(1000);
		// With pull-to-refresh off, the refresh starts on release past the threshold, not as soon
		// as the threshold is crossed.
		refreshLayout.setPullToRefresh(false);
		refreshLayout.setKeepHeaderWhenRefresh(true);
	}
	
	/**
	 * 设置刷新控件的刷新状态
	 */
	public void setRefreshing(boolean refreshing){
		if (refreshing) {
			// A true argument starts the refresh animation from code, which also reaches
			// onRefreshBegin. False behaves exactly like refreshComplete.
			refreshLayout.autoRefresh(refreshing);
		} else {
			refreshLayout.refreshComplete();
		}
	}
	
	/**
	 * 设置刷新界面的刷新时间
	 */
	public void setLastUpdateTime(Object source){
		// Ignored until setupRefreshHeader has created the header.
		if (refreshHeader != null) {
			refreshHeader.setLastUpdateTimeRelateObject(source);
		}
	}
	
	/**
	 * 刷新完成
	 */
	public void refreshComplete(){
		refreshLayout.refreshComplete();
	}

	/**
	 * 设置刷新监听
	 */
	public void setRefreshListener(RefreshListener l){
		refreshListener = l;
	}
	
	/**
	 * 配置当前日历
	 */
	public void setCalendarDate(LocalDate date) {
		if (date == null) {
			// A null date falls back to today. The navigable range stays anchored on today, not on
			// the given date.
			calendarManager = new CalendarManager(LocalDate.now(), CalendarManager.CalendarMode.WEEK, LocalDate.now().minusDays(100),
					LocalDate.now().plusDays(100));
		} else {
			calendarManager = new CalendarManager(date, CalendarManager.CalendarMode.WEEK, LocalDate.now().minusDays(100), LocalDate
					.now().plusDays(100));
		}
		calendarView.applyManager(calendarManager);
	}
	
	/**
	 * 配置日历监听事件
	 */
	public void setCalendarListener(CollapseCalendarView.CalendarListener l) {
		calendarView.setListener(l);
	}

	/**
	 * 设置日历显示标题
	 */
	public void setCalendarTitle(String title) {
		calendarView.setTitle(title);
	}
	
	@Override
	public void initData() {
		// Configuration comes before the header is created, and only after that can
		// setupRefreshHeader record the update time.
		configureRefresh();
		setupRefreshHeader();
	}
	
	/**
	 * 绑定赛事列表
	 */
	public void setMatchList(List<TResResultMatchListData> competitionList, CompetitionListAdapter.OnItemClickListener onItemClickListener, boolean hasCollapsed){
		// A new adapter replaces the old one on each call. hasCollapsed is passed on to hide team
		// logos.
		competitionListAdapter = new CompetitionListAdapter(activity, competitionList);
		competitionListAdapter.setOnItemClickListener(onItemClickListener);
		competitionListAdapter.setHideLogos(hasCollapsed);
		recyclerView.setAdapter(competitionListAdapter);
	}

	/**
	 * 配置日历月滚动事件
	 */
	public void setMonthChangeListener(PullRefreshListener l) {
		calendarView.setMonthChangeListener(l);
	}

	/**
	 * 当前选择的日期
	 */
	public LocalDate getSelectedDate() {
		return calendarView.getSelectedDate();
	}

	/**
	 * 当前时间
	 */
	public LocalDate getCurrentDate() {
		// Comes from the calendar manager's current date, which can differ from the date the user
		// selected.
		return calendarView.getManager().getCurrentDate();
	}
	
	/**
	 * 空文字可见性
	 */
	public void setEmptyVisibility(int visibility){
		emptyView.setVisibility(visibility);
	}
}
