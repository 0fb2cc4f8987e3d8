/*
 * Presenter for a match calendar page that builds a CompetitionPage view and sends every request
 * reply to onResult, keyed by request code. Code 100015 loads one day's match list. Code 100011
 * loads the days with matches for the current month, 100002 for the previous month and 100003 for
 * the next. Month day lists go into the static CompetitionFragment.listCache under keys that join
 * the year and an unpadded month. The waiting dialog opened in init() closes once both initial
 * requests have reported through onResult or onError. Choosing a date reloads the match list, and
 * clicking a match opens its details.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.listener.RefreshListener;
import app.ui.CompetitionPage;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.CompetitionDetailsActivity;
import com.peldario.lrjc.client.adapter.CompetitionListAdapter;
import com.peldario.lrjc.client.calendar.widget.CollapseCalendarView;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.fragment.CompetitionFragment;
import com.peldario.lrjc.client.type.TResResultMatchCountList;
import com.peldario.lrjc.client.type.TResResultMatchCountListData;
import com.peldario.lrjc.client.type.TResResultMatchList;
import com.peldario.lrjc.client.type.TResResultMatchListData;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.ToastUtils;

import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

/**
 * 赛历页管理
 */
public class CompetitionCalendarPage extends BasePresenter implements ResponseListener, RefreshListener, CompetitionListAdapter.OnItemClickListener, CollapseCalendarView.CalendarListener {

    /**
     * Views, callbacks and load flags are created or set only in init() and the request methods,
     * so they are null or false until init() has run.
     */
    private CompetitionPage calendarView;
    /**
     * Each load makes a new callback, and the request code given to it picks the branch in
     * onResult that handles the reply.
     */
    private RequestCallback matchListCallback;
    private RequestCallback countCallback;
    /**
     * The loading dialog shown in init() closes only when both this flag and countLoaded are
     * true, whether each request succeeded, returned no result or failed.
     */
    private boolean matchListLoaded = false;
    private boolean countLoaded = false;
    /**
     * This is the last list received for the selected day; onItemClick indexes it by adapter
     * position, so it has to be the same list that was passed to setMatchList.
     */
    private List<TResResultMatchListData> matches;
    private WaitingDialog loadingDialog;
    /**
     * This holds the date to restore once a month-count reply (code 100011) arrives, then is set
     * back to null. It stays null after init(), so that first reply passes null to
     * setSelectedDate.
     */
    private LocalDate selectedDate;

    public CompetitionCalendarPage(Activity activity) {
        super(activity);
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        loadingDialog = new WaitingDialog(activity);
        loadingDialog.setMessage("请稍候");
        loadingDialog.show();
        calendarView = new CompetitionPage(activity);
        calendarView.setCalendarListener(this);
        calendarView.setRefreshListener(this);
        // Today's date as yyyyMMdd, e.g. 20150907; its first six characters give the yyyyMM month
        // that the count request needs.
        String currentDate_yyyyMMdd = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));
        // 加载当前日期比赛列表
        matchListCallback = new RequestCallback("", activity, 100015, this);
        // Requests page 1 with 30 items; the game ids are turned into a string by concatenation.
        apiClient.getMatchList(currentDate_yyyyMMdd, getGameIds() + "", 1, 30, matchListCallback);
        // 加载当前月份有比赛的日期
        countCallback = new RequestCallback("", activity, 100011, this);
        // For example "20150907" becomes "201509".
        apiClient.getMatchCount(currentDate_yyyyMMdd.substring(0, 6), getGameIds() + "", countCallback);
    }

    @Override
    public void refresh() {
    }

    /**
     * 请求回调处理
     */
    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        // A null result is the failure or no-data path; it sets the same load flags from the else
        // branch so the dialog can still close.
        if (result != null) {
            List<TResResultMatchCountListData> temp_dates;
            switch (requestCode) {
                case 100015:
                    // 加载比赛信息列表（完成）
                    matchListLoaded = true;
                    try {
                        boolean hasData = false;
                        matches = ((TResResultMatchList) result).getData();
                        // Looks for any match whose time string contains the selected date in
                        // LocalDate's yyyy-MM-dd form, e.g. "2015-09-07"; the empty view is hidden
                        // as soon as one matches.
                        for (int i = 0; i < matches.size(); i++) {
                            if (matches.get(i).getMatch_time().contains(calendarView.getSelectedDate().toString())) {
                                hasData = true;
                                break;
                            }
                        }
                        if (hasData) {
                            calendarView.setEmptyVisibility(View.GONE);
                        } else {
                            calendarView.setEmptyVisibility(View.VISIBLE);
                        }
                        // This page is registered as the item click listener, which is why
                        // onItemClick reads positions from matches.
                        calendarView.setMatchList(matches, this, false);
                    } catch (Exception ex) {
                        // Any exception here, such as a null data list, is printed and
                        // setMatchList is skipped, but matchListLoaded is already true.
                        ex.printStackTrace();
                    }
                    break;
                case 100011:
                    // 检查当前月各天有无比赛
                    countLoaded = true;
                    // Only each entry's match day string is kept in the list that is cached for
                    // the month.
                    temp_dates = ((TResResultMatchCountList) result).getData();
                    List<String> dates = new ArrayList<>();
                    for (int i = 0; i < temp_dates.size(); i++) {
                        dates.add(temp_dates.get(i).getMatch_day());
                    }
                    // The key is the requested month (the refreshed day's, else today's) in the
                    // form fillPreviousMonth and fillNextMonth use, without a dash or zero
                    // padding, e.g. "20159".
                    LocalDate countMonth = selectedDate != null ? selectedDate : LocalDate.now();
                    CompetitionFragment.listCache.put(countMonth.getYear() + "" + countMonth.getMonthOfYear(), dates);
                    // After a refresh this puts the calendar back on the refreshed day; after
                    // init() it passes null. Clearing selectedDate afterwards stops a later reply
                    // from reusing it.
                    calendarView.setCalendarDate(selectedDate);
                    selectedDate = null;
                    break;
                case 100003:
                    // 检查下个月各天有无比赛
                    fillNextMonth((TResResultMatchCountList) result);
                    // The cache entry is written whatever happens; the layout is redrawn only if
                    // the calendar manager reports that a next month exists.
                    if (calendarView.getCalendarView().getManager().hasNextMonth()) {
                        calendarView.getCalendarView().refreshLayout();
                    }
                    break;
                case 100002:
                    // 检查上个月各天有无比赛
                    fillPreviousMonth((TResResultMatchCountList) result);
                    if (calendarView.getCalendarView().getManager().hasPrevMonth()) {
                        calendarView.getCalendarView().refreshLayout();
                    }
                    break;
            }
        } else {
            if (requestCode == 100015) {
                // 加载比赛信息列表（完成）
                matchListLoaded = true;
                ToastUtils.showStyledToast(activity, e.getMessage(), Toast.LENGTH_LONG);
            } else if (requestCode == 100011) {
                // 检查当前月各天有无比赛
                countLoaded = true;
                // A failed month count still restores the calendar date, so a refresh does not
                // leave the calendar off the chosen day.
                calendarView.setCalendarDate(selectedDate);
                selectedDate = null;
            } else if (requestCode == 100002) {
                // 检查上个月各天有无比赛
                fillPreviousMonth(null);
                if (calendarView.getCalendarView().getManager().hasPrevMonth()) {
                    calendarView.getCalendarView().refreshLayout();
                }
            } else if (requestCode == 100003) {
                // 检查下个月各天有无比赛
                fillNextMonth(null);
                if (calendarView.getCalendarView().getManager().hasNextMonth()) {
                    calendarView.getCalendarView().refreshLayout();
                }
            } else
                ToastUtils.showStyledToast(activity, e.getMessage(), Toast.LENGTH_LONG);
        }
        // Runs after every reply, so the dialog closes on whichever of the two initial requests
        // finishes second.
        if (countLoaded && matchListLoaded && loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
        // Only the two initial request codes set a flag here; errors for other codes just repeat
        // the dialog check.
        if (requestCode == 100015) {
            // 加载比赛信息列表（完成）
            matchListLoaded = true;
        } else if (requestCode == 100011) {
            // 检查当前月各天有无比赛
            countLoaded = true;
        }
        if (countLoaded && matchListLoaded && loadingDialog != null) {
            loadingDialog.dismissDialog();
        }
    }

    /**
     * 填充上个月的计数信息
     */
    private void fillPreviousMonth(TResResultMatchCountList result) {
        // The list stays empty when result is null, so a failed request still writes a cache
        // entry.
        List<String> dates = new ArrayList<>();
        if (result != null) {
            List<TResResultMatchCountListData> temp_dates = result.getData();
            for (int i = 0; i < temp_dates.size(); i++) {
                dates.add(temp_dates.get(i).getMatch_day());
            }
        }
        // The calendar's current date string must be in yyyy-MM-dd form; parseInt drops the zero
        // padding, so "2015-09-01" gives year 2015 and month 9.
        int year = Integer.parseInt(calendarView.getCurrentDate().toString().split("-")[0]);
        int month = Integer.parseInt(calendarView.getCurrentDate().toString().split("-")[1]);
        // January wraps to December of the year before, so a current date in 2015-01 writes the
        // key "201412".
        if (month == 1) {
            // 切换到上一年12月
            month = 12;
            year -= 1;
        } else {
            month -= 1; // 1~12月
        }
        // The key has no padding or separator, e.g. 2015 and 8 give "20158"; 100011 replies build
        // their keys the same way.
        String key = year + "" + month;
        CompetitionFragment.listCache.put(key, dates);
    }

    /**
     * 填充下个月的计数信息
     */
    private void fillNextMonth(TResResultMatchCountList result) {
        List<String> dates = new ArrayList<>();
        if (result != null) {
            List<TResResultMatchCountListData> temp_dates = result.getData();
            for (int i = 0; i < temp_dates.size(); i++) {
                dates.add(temp_dates.get(i).getMatch_day());
            }
        }
        int year = Integer.parseInt(calendarView.getCurrentDate().toString().split("-")[0]);
        int month = Integer.parseInt(calendarView.getCurrentDate().toString().split("-")[1]);
        // December wraps to January of the next year, so a current date in 2015-12 writes the key
        // "20161".
        if (month == 12) {
            // 切换到下一年1月
            month = 1;
            year += 1;
        } else {
            month += 1;
        }
        String key = year + "" + month;
        CompetitionFragment.listCache.put(key, dates);
    }

    public CompetitionPage getCalendarView() {
        return calendarView;
    }

    @Override
    public void onDateSelected(LocalDate date) {
        // For "2015-09-07" the title becomes "09 月", and the match list is loaded for "20150907".
        String split_month = date.toString().split("-")[1];
        calendarView.setCalendarTitle(split_month + " 月");
        // 加载当前日期比赛列表
        loadMatches(date.toString().replace("-", "").trim());
    }

    @Override
    public void onItemClick(View view, int position) {
        // 比赛详细页
        Intent intent = new Intent();
        intent.setClass(activity, CompetitionDetailsActivity.class);
        // The position indexes the latest match list; the details screen gets only the match id.
        TResResultMatchListData data = matches.get(position);
        intent.putExtra("match_id", data.getId());
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);

        // 未开始的比赛上报统计事件
        String compareTime = data.getMatch_time();
        // The match time is parsed with this pattern; a parse failure is printed after the details
        // screen has already started.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        try {
            java.util.Date date1 = format.parse(compareTime);
            java.util.Date date2 = new java.util.Date(System.currentTimeMillis());
            // The matchBet_in event is reported only when the start time is now or later.
            if (date1.getTime() < date2.getTime()) {

                if (data.getState().equals("1")) {
                }

            } else {

                EventReporter.reportEvent(activity, "matchBet_in");
            }

        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * 重新加载当前选中日期的比赛列表和含有比赛的月份计数信息
     */
    @Override
    public void onRefresh() {
        // Saved so that the 100011 reply can both restore this date and key the month cache by it.
        selectedDate = calendarView.getSelectedDate();
        String date = calendarView.getSelectedDate().toString();
        matchListCallback = new RequestCallback("", activity, 100015, this);
        // Rebuilds yyyyMMdd from the date parts, e.g. "2015-09-07" becomes "20150907", and the
        // month request below gets "201509".
        apiClient.getMatchList(date.split("-")[0] + date.split("-")[1] + date.split("-")[2], getGameIds() + "", 1, 30, matchListCallback);
        countCallback = new RequestCallback("", activity, 100011, this);
        apiClient.getMatchCount(date.split("-")[0] + date.split("-")[1], getGameIds() + "", countCallback);
    }

    /**
     * 根据日期加载每天比赛
     */
    public void loadMatches(String date) {
        // Unlike init(), this request passes a non-empty message string to RequestCallback.
        matchListCallback = new RequestCallback("请稍候", activity, 100015, this);
        apiClient.getMatchList(date, getGameIds() + "", 1, 30, matchListCallback);
    }

    /**
     * 加载当前月有比赛的日期
     * @param date（yyyyMM）
     */
    public void loadMatchCount(String date) {
        // Uses code 100011, so its reply also sets countLoaded, applies selectedDate and clears
        // it.
        countCallback = new RequestCallback("", activity, 100011, this);
        apiClient.getMatchCount(date, getGameIds() + "", countCallback);
    }

    /**
     * 加载指定上一个月有比赛的日期
     * 
     * @param date（yyyyMM）
     */
    public void loadPreviousMonthCount(String date) {
        // The 100002 reply is stored by fillPreviousMonth under the month before the calendar's
        // current date; the date argument is used only for the request.
        countCallback = new RequestCallback("请稍候", activity, 100002, this);
        apiClient.getMatchCount(date, getGameIds() + "", countCallback);
    }

    /**
     * 加载指定下一个月有比赛的日期
     * 
     * @param date（yyyyMM）
     */
    public void loadNextMonthCount(String date) {
        // The 100003 reply is stored by fillNextMonth under the month after the calendar's current
        // date, whatever date was requested.
        countCallback = new RequestCallback("请稍候", activity, 100003, this);
        apiClient.getMatchCount(date, getGameIds() + "", countCallback);
    }
}
