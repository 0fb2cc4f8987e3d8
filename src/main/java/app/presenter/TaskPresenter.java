/*
 * Loads the user's missions, fetches progress for those that need it, and shows a sorted list in a
 * MissionPage once every expected answer has arrived. loadMissions sends 100029. onResult walks
 * the returned list and fires one 100030 progress request per unresolved mission; both the local
 * and the remote answers feed updateProgress, which builds displayList when the count matches.
 * Clicking an unfinished row broadcasts a tab switch and finishes the activity, while clicking a
 * finished row claims its reward with 100039. The type "3" mission is kept apart as shareItem and
 * claimed through claimShare with 100042, and refreshView reflects its state together with the
 * phone-bind state.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.MissionPage;

import com.peldario.lrjc.client.adapter.MissionListAdapter;
import com.peldario.lrjc.client.type.TResResultMissionDataItem;
import com.peldario.lrjc.client.type.TResResultMissionDataRecord;
import com.peldario.lrjc.client.type.TResResultMissionList;
import com.peldario.lrjc.client.type.TResResultTaskProgress;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TaskPresenter extends BasePresenter implements ResponseListener, MissionListAdapter.OnItemClickListener {


    private MissionPage taskView;
    /**
     * Set once the display list has been built and never cleared. From then on, successful answers
     * also hide the loading view.
     */
    private boolean isCompleted = false;
    /**
     * allMissionList holds every mission from the last 100029 answer. displayList is the filtered,
     * sorted subset shown on screen; it is replaced rather than edited when resorted.
     */
    private List<TResResultMissionDataItem> allMissionList, displayList;
    private TResResultMissionDataItem shareItem, specialItem;
    /**
     * taskProgressTimes counts answers toward the readiness check in updateProgress, acount_share
     * counts type "7" missions, and clickedItem is the displayList row of the pending claim.
     */
    private int taskProgressTimes = 0, clickedItem = -1, acount_share = 0;
    private int taskCountApi = 0;
    /**
     * These hold the reward parts of the claim toast. They are built for each answer and reset to
     * empty right after use, so one claim's reward text never carries over into the next.
     */
    private String toastReward = "", toastCoin = "";

    public TaskPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        taskView = new MissionPage(activity);
    }

    public MissionPage getTaskView() {
        return taskView;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onResult(int requestCode, Object obj, Exception error) {
        if (obj != null) {
            switch (requestCode) {
                // 获取任务列表
                case 100029: {
                    // The answer count restarts with each fresh list, so a reload waits only for
                    // its own answers.
                    taskProgressTimes = 0;
                    TResResultMissionDataRecord record = ((TResResultMissionList) obj).getData();
                    allMissionList = record.getList();
                    acount_share = 0;
                    int answered = 0;
                    for (int i = 0; i < allMissionList.size(); i++) {
                        TResResultMissionDataItem mission = allMissionList.get(i);
                        String types = mission.getType();
                        if ("7".equals(types)) {
                            acount_share++;
                        } else if ("3".equals(types)) {
                            specialItem = allMissionList.get(i);
                        } else if ("0".equals(types)) {
                            // type "0" needs no progress request, but still counts as one answer
                            answered++;
                        } else if ("1".equals(mission.getNum())) {
                            // A mission whose num is "1" is treated as fully done: its complete
                            // count is set to its target count without asking the server.
                            allMissionList.get(i).setComplete_count(mission.getCount());
                            answered++;
                        } else {
                            // Every other mission costs one 100030 request. Its answer is matched
                            // to the mission by id and then calls updateProgress.
                            RequestCallback callback = new RequestCallback("", activity, 100030, this);
                            apiClient.getTaskById(getUserId(), mission.getType(), mission.getId(), callback);
                        }
                    }
                    // Counted once the walk has seen every type "7" and the type "3" mission.
                    while (answered-- > 0) {
                        updateProgress();
                    }
                    break;
                }
                // 获取进度
                case 100030: {
                    TResResultTaskProgress data = (TResResultTaskProgress) obj;
                    // Only the first mission with the returned id is updated. An id that is not in
                    // the list changes nothing but still counts as an answer.
                    for (int i = 0; i < allMissionList.size(); i++) {
                        if (TextUtils.equals(allMissionList.get(i).getId(), data.getData().getId())) {
                            allMissionList.get(i).setComplete_count(data.getData().getNum());
                            break;
                        }
                    }
                    updateProgress();
                    break;
                }
                // 成功领取任务
                case 100039: {
                    // clickedItem was set from the claimed item when this answer arrived, so it
                    // points at that item's current row of displayList.
                    TResResultMissionDataItem item = displayList.get(clickedItem);
                    item.setNum("1");
                    // Marking the item num "1" moves it to the end on resort, because sortList
                    // puts claimed missions last.
                    displayList = sortList(displayList);
                    taskView.showMissions(displayList, this);
                    // A coin or exp value that is empty or "0" adds no text. For example, coin
                    // "50" with exp "0" gives a toast that carries only the coin part.
                    if (!StringUtils2.isEmpty(item.getCoin()) && !TextUtils.equals("0", item.getCoin())) {
                        toastCoin = item.getCoin() + "金币";
                    }
                    if (!StringUtils2.isEmpty(item.getExp()) && !TextUtils.equals("0", item.getExp())) {
                        toastReward = item.getExp() + "经验值";
                    }
                    String toastText = "成功领取" + toastCoin + toastReward;
                    toastCoin = toastReward = "";
                    ToastUtils.showStyledToast(activity, toastText, 1);

                    // Reports the claim with the mission name, its coin and its complete count as
                    // event values.
                    HashMap<String, String> data = new HashMap<String, String>();
                    data.put("领取任务", item.getName());
                    data.put("领取金额", item.getCoin());
                    data.put("任务完成次数", item.getComplete_count() + "");//获取任务次数
                    EventReporter.reportEventValue(activity, "my_task_misssion", data, 1);
                    break;
                }
                case 100042: {
                    // The share claim marks shareItem as claimed, shows the same style of toast,
                    // and calls refreshView to update the bind and share state. displayList is not
                    // resorted, because shareItem is not in it.
                    shareItem.setNum("1");
                    if (!StringUtils2.isEmpty(shareItem.getCoin()) && !TextUtils.equals("0", shareItem.getCoin())) {
                        toastCoin = shareItem.getCoin() + "金币";
                    }
                    if (!StringUtils2.isEmpty(shareItem.getExp()) && !TextUtils.equals("0", shareItem.getExp())) {
                        toastReward = shareItem.getExp() + "经验值";
                    }
                    String toastText = "成功领取" + toastCoin + toastReward;
                    toastCoin = toastReward = "";
                    ToastUtils.showStyledToast(activity, toastText, 1);
                    refreshView();
                    break;
                }
            }
            // Loading is hidden after a success only once the list has been shown, so progress
            // answers that arrive before readiness leave the loading view on screen.
            if (isCompleted) {
                taskView.hideLoading();
            }
        } else {
            if (requestCode == 100030) {
                taskProgressTimes = 0;
            }
            taskView.hideLoading();
            ToastUtils.showExceptionToast(activity, error, 1);
        }
    }

    private void updateProgress() {
        taskProgressTimes++;
        LogUtil.log("ang", "++taskProgressTimes:" + taskProgressTimes);
        LogUtil.log("ang", "acount_share:" + acount_share);
        LogUtil.log("ang", "allMissionList.size():" + allMissionList.size());
        // Each type "7" mission and one type "3" mission get no answer. Example: 10 missions with
        // 2 of type "7" are ready after 7 answers. Type "0" and num "1" missions also get no
        // answer but are counted as one once the list has been walked.
        if (taskProgressTimes + acount_share + 1 == allMissionList.size()) {
            // The type "3" mission is kept out of the list as shareItem, and type "7" missions are
            // dropped. Everything else, including type "0", is displayed.
            displayList = new ArrayList<TResResultMissionDataItem>();
            for (int i = 0; i < allMissionList.size(); i++) {
                String types = allMissionList.get(i).getType();
                if ("3".equals(types)) {
                    shareItem = allMissionList.get(i);
                } else if ("7".equals(types)) {
                } else {
                    displayList.add(allMissionList.get(i));
                }
            }
            // Runs before sorting, so the type "0" row it picks refers to the unsorted order.
            markFirstIncomplete();
            displayList = sortList(displayList);
            isCompleted = true;
            taskView.showMissions(displayList, this);
            refreshView();
        }
    }

    /**
     * Scans the unsorted display list for any mission not of type "0" that is still short of its
     * count. If there is none, the last type "0" mission seen gets complete count 1, or the row at
     * index 0 when there is no type "0" mission. Example: [type 0 at 0/1, type 1 at 3/3, type 4 at
     * 2/2] sets the type 0 row to 1/1, while a type 4 row at 1/2 would leave it unchanged.
     */
    private void markFirstIncomplete() {
        boolean flag = true;
        int id = 0;
        for (int i = 0; i < displayList.size(); i++) {
            if ("0".equals(displayList.get(i).getType())) {
                id = i;
            } else {
                if (displayList.get(i).getComplete_count() < displayList.get(i).getCount()) {
                    flag = false;
                    break;
                }
            }
        }
        if (flag) {
            displayList.get(id).setComplete_count(1);
        }
    }


    /**
     * Matches the null-result branch of onResult: a failed progress request resets the answer
     * count, and any failure hides loading. No toast is shown here.
     */
    @Override
    public void onError(int requestCode, int errCode, Throwable error) {
        if (requestCode == 100030) {
            taskProgressTimes = 0;
        }
        taskView.hideLoading();
    }

    /**
     * An unbound phone gives (false, false) whatever the missions are. With a bound phone, the
     * second flag tells whether the share mission has been claimed, and nothing is set while
     * shareItem is still null. The coin text falls back to "2000" until the type "3" mission is
     * known.
     */
    public void refreshView() {
        if (TextUtils.equals(getUserMessage().getData().getMobileBind(), "0")) {// 未绑定
            taskView.setBindState(false, false);
        } else {
            if (shareItem != null) {
                if (TextUtils.equals(shareItem.getNum(), "1")) {
                    taskView.setBindState(true, true);
                } else {
                    taskView.setBindState(true, false);
                }
            }
        }
        if (specialItem == null) {
            taskView.setCoinText("2000");
        } else {
            taskView.setCoinText(specialItem.getCoin());
        }
    }

    /**
     * Reads the bind flag from the login data, not from the user message that refreshView uses. It
     * returns true for any value other than "0", including a missing one.
     */
    public boolean hasCoinReward() {
        return !TextUtils.equals(getLoginData().getData().getMobile_bind(), "0");
    }

    /**
     * Loading stays on until the list is ready or a request fails.
     */
    public void loadMissions() {
        taskView.showLoading();
        RequestCallback callback = new RequestCallback("", activity, 100029, this);
        apiClient.getTaskList(getUserId(), callback);
    }

    public void claimShare() {
        // Does nothing until updateProgress has set shareItem.
        if (shareItem != null) {
            RequestCallback callback = new RequestCallback("", activity, 100042, this);
            apiClient.applyTask(getUserId(), shareItem.getId(), callback);
        }
    }

    @Override
    public void onItemClick(View v, int position) {
        if (displayList == null) {
            ToastUtils.showStyledToast(activity, "数据异常，请退出重试", 1);
        } else {
            TResResultMissionDataItem dataItem = displayList.get(position);
            String itemType = dataItem.getType();
            // A row below its target count sends the user elsewhere and finishes this activity:
            // each known type broadcasts its own tab position and reports its own "go" event, and
            // unknown types only finish. A row that has reached its count is claimed instead.
            if (dataItem.getComplete_count() < dataItem.getCount()) {
                if ("1".equals(itemType) || "8".equals(itemType) || "9".equals(itemType)) {

                    Intent intent = new Intent("com.peldario.lrjc.client.home.module.select");
                    intent.putExtra("position", 2);
                    intent.putExtra("isCommunity", true);
                    activity.sendBroadcast(intent);
                    activity.finish();

                    if ("1".equals(itemType)) {
                        EventReporter.reportEvent(activity, "daily_task1_go");
                    } else if ("8".equals(itemType)) {
                        EventReporter.reportEvent(activity, "daily_task5_go");
                    } else if ("9".equals(itemType)) {
                        EventReporter.reportEvent(activity, "daily_task6_go");
                    }

                } else if ("4".equals(itemType)) {
                    Intent intent = new Intent("com.peldario.lrjc.client.home.module.select");
                    intent.putExtra("position", 1);
                    intent.putExtra("position_child", 1);
                    activity.sendBroadcast(intent);
                    activity.finish();

                    EventReporter.reportEvent(activity, "daily_task3_go");

                } else if ("5".equals(itemType)) {
                    Intent intent = new Intent("com.peldario.lrjc.client.home.module.select");
                    intent.putExtra("position", 1);
                    intent.putExtra("position_child", 0);
                    activity.sendBroadcast(intent);
                    activity.finish();

                    EventReporter.reportEvent(activity, "daily_task4_go");

                } else if ("6".equals(itemType)) {
                    Intent intent = new Intent("com.peldario.lrjc.client.home.module.select");
                    intent.putExtra("position", 0);
                    activity.sendBroadcast(intent);
                    activity.finish();

                    EventReporter.reportEvent(activity, "daily_task2_go");
                } else {
                    activity.finish();
                }
            } else {
                final TResResultMissionDataItem claimed = dataItem;
                // The wrapping listener looks up the claimed mission's current row by id before
                // passing the answer on, so a resort between sending and answering still updates
                // the right item. If the id is no longer present, clickedItem keeps its earlier
                // value.
                RequestCallback callback = new RequestCallback("", activity, 100039, new ResponseListener() {
                    @Override
                    public void onResult(int requestCode, Object obj, Exception error) {
                        for (int i = 0; obj != null && i < displayList.size(); i++) {
                            if (TextUtils.equals(displayList.get(i).getId(), claimed.getId())) {
                                clickedItem = i;
                            }
                        }
                        TaskPresenter.this.onResult(requestCode, obj, error);
                    }

                    @Override
                    public void onError(int requestCode, int errCode, Throwable error) {
                        TaskPresenter.this.onError(requestCode, errCode, error);
                    }
                });
                apiClient.applyTask(getUserId(), displayList.get(position).getId(), callback);
                // Set after the request is sent; the 100039 answer sets it again from the claimed
                // item, since the rows may have been re-sorted meanwhile.
                clickedItem = position;

                if ("1".equals(itemType)) {
                    EventReporter.reportEvent(activity, "daily_task1_get");
                } else if ("4".equals(itemType)) {
                    EventReporter.reportEvent(activity, "daily_task3_get");
                } else if ("5".equals(itemType)) {
                    EventReporter.reportEvent(activity, "daily_task4_get");
                } else if ("6".equals(itemType)) {
                    EventReporter.reportEvent(activity, "daily_task2_get");
                } else if ("8".equals(itemType)) {
                    EventReporter.reportEvent(activity, "daily_task5_get");
                } else if ("9".equals(itemType)) {
                    EventReporter.reportEvent(activity, "daily_task6_gey");
                }
            }
        }
    }

    /**
     * Builds a new list in three passes, each in input order: first unclaimed missions that have
     * reached their count, then unclaimed missions still in progress, then claimed ones. Missions
     * whose num is neither "0" nor "1" are left out. Example: A (num 0, 2/3), B (num 1) and C (num
     * 0, 3/3) become C, A, B.
     */
    private List<TResResultMissionDataItem> sortList(List<TResResultMissionDataItem> displayList) {
        List<TResResultMissionDataItem> list = new ArrayList<TResResultMissionDataItem>();
        for (int i = 0; i < displayList.size(); i++) {
            if (displayList.get(i).getNum().equals("0")) {
                if (displayList.get(i).getComplete_count() >= displayList.get(i).getCount())
                    list.add(displayList.get(i));
            }
        }
        for (int i = 0; i < displayList.size(); i++) {
            if (displayList.get(i).getNum().equals("0")) {
                if (displayList.get(i).getComplete_count() < displayList.get(i).getCount())
                    list.add(displayList.get(i));
            }
        }
        for (int i = 0; i < displayList.size(); i++) {
            if (displayList.get(i).getNum().equals("1")) {
                list.add(displayList.get(i));
            }
        }
        return list;
    }
}
