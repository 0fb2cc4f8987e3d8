/*
 * Routes JPush broadcasts by action: registration, connection and rich-push events are only
 * logged, while received messages and notifications go to handleCustomMessage and opened
 * notifications go to handleNotificationOpened. Both handlers read the JSON string in the push's
 * extra field, where the value under "msg_type" picks the action. A received push of type "1"
 * shows an AwardDialog and cancels its notification. An opened notification first collapses the
 * status bar, then after a delay shows the award dialog or opens a match or information detail
 * screen.
 */
package com.peldario.lrjc.client.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.peldario.lrjc.client.activitys.CompetitionDetailsActivity2;
import com.peldario.lrjc.client.activitys.GambleRecordActivity;
import com.peldario.lrjc.client.activitys.HomeActivity;
import com.peldario.lrjc.client.activitys.InfomationDetailsActivity;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.dialog.AwardDialog;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;

public class JpushReceiver extends BroadcastReceiver {

    /**
     * 0.打印所有的extra 1.区分处理自定义消息和通知消息 2.获取通知 3.获取自定义消息
     * 4.点击通知进入动作
     */
    private static final String TAG = "JPush";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // An intent with no extras is ignored completely, not even logged, so every branch below
        // can assume a non-null bundle.
        if (bundle != null) {
            LogUtil.debug(TAG, "[JpushReceiver] onReceive - " + intent.getAction() + ", extras: "
                    + buildExtrasString(bundle));
            if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
                String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
                LogUtil.debug(TAG, "[JpushReceiver] 接收Registration Id : " + regId);
            } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                LogUtil.debug(
                        TAG,
                        "[JpushReceiver] 接收到推送下来的自定义消息: "
                                + bundle.getString(JPushInterface.EXTRA_MESSAGE));
                handleCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
                LogUtil.debug(TAG, "[JpushReceiver] 接收到推送下来的通知");
                handleCustomMessage(context, bundle);
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
                LogUtil.debug(TAG, "[JpushReceiver] 用户点击打开了通知");
                handleNotificationOpened(context, bundle);
            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
                LogUtil.warn(TAG,
                        "[JpushReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
                // The connection flag is read from the intent directly and defaults to false when
                // it is absent.
                boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
                LogUtil.error(TAG, "[JpushReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                LogUtil.warn(TAG, "[JpushReceiver] Unhandled intent - " + intent.getAction());
            }
        }
    }

    // 打印所有的 intent extra 数据
    private static String buildExtrasString(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Notification ids are read as int and the connection flag as boolean; Bundle.getString
        // returns null for a key of another type, so those two keys would otherwise log "null".
        for (String key : bundle.keySet()) {
            if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * 获取自定义消息
     */
    private void handleCustomMessage(final Context context, Bundle bundle) {
        // Bundle.getInt yields 0 when the key is absent; this id is used only to cancel the
        // notification in the award case.
        int nid = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
        LogUtil.debug(TAG, "[JpushReceiver] 接收到推送下来的通知的ID: " + nid);
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.debug("TAG", "Title : " + title + "  content : " + content + "  extra : " + extra);
        boolean topActivity = StatusBarUtil.isTopActivity(context);
        // When StatusBarUtil.isTopActivity reports false, nothing happens and any posted
        // notification stays in the tray.
        if (!topActivity) {
            return;
        }
        // Null, "{}" and whitespace-only extras are skipped without parsing.
        if (extra != null && !"{}".equals(extra) && extra.trim().length() != 0) {
            try {
                JSONObject extraObject = new JSONObject(extra);
                // Only msg_type "1" is acted on here; any other type, or a missing type, falls
                // through and leaves the notification alone.
                if (extraObject.has("msg_type")) {
                    String modelName = extraObject.getString("msg_type");
                    if ("1".equals(modelName)) {
                        // 中奖dialog
                        LogUtil.debug("processCustomMessage", modelName);
                        new AwardDialog(context, content, new AwardDialog.OnAwardGetListener() {

                            @Override
                            public void onGet() {
                                Intent intent = new Intent(context,GambleRecordActivity.class);
                                // The receiver's context is not an Activity, so Android requires
                                // FLAG_ACTIVITY_NEW_TASK to start an activity from it.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        });
                        // 取消通知
                        cancelNotification(context, nid);
                        return;
                    }
                }
            } catch (JSONException e) {
                // Malformed JSON or a non-string msg_type is only printed; the push is otherwise
                // ignored.
                e.printStackTrace();
            }
        }
    }

    private void cancelNotification(Context context, int nid) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cancels the notification posted under this id with no tag; an id of 0 targets whichever
        // notification uses id 0.
        mNotificationManager.cancel(nid);
    }

    /**
     * 处理通知栏消息点击动作
     */
    private void handleNotificationOpened(final Context context, Bundle bundle) {

        LogUtil.debug(TAG, "[JpushReceiver] 用户点击打开了通知 " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        final String content = bundle.getString(JPushInterface.EXTRA_ALERT);
        String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        final String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.debug("TAG", "Title : " + title + "  content : " + content + "  message : " + message + " extra : " + extra);
        // The tray is collapsed and StatusBarUtil is notified before the delayed routing below
        // runs.
        this.collapseStatusBar(context);
        StatusBarUtil.onNotificationOpened(context);
        // The routing waits 500 ms when HomeActivity.isForeground is true, otherwise 3500 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (extra != null && !"{}".equals(extra) && extra.trim().length() != 0) {
                    try {
                        JSONObject extraObject = new JSONObject(extra);
                        if (extraObject.has("msg_type")) {
                            String modelName =extraObject.getString("msg_type");
                            if ("1".equals(modelName)){
                                // 中奖dialog
                                new AwardDialog(LRJCApplication.getAppContext(), content, new AwardDialog.OnAwardGetListener() {

                                    @Override
                                    public void onGet() {
                                        Intent intent = new Intent(context,GambleRecordActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        context.startActivity(intent);
                                    }
                                });
                                return;
                            }else if ("2".equals(modelName)){
                                // 比赛详情
                                final String matchId = extraObject.getString("id");
                                final String gameId = extraObject.getString("game_id");
                                Intent intent = new Intent(context, CompetitionDetailsActivity2.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("match_id", matchId);
                                intent.putExtra("jpush_game_id", gameId);
                                context.startActivity(intent);
                                return;
                            }else if ("3".equals(modelName)){
                                // 社区咨询详情
                                // 模拟跳到列表查看第二项
                                Intent intent = new Intent("com.peldario.lrjc.client.home.module.select");
                                intent.putExtra("position", 2);
                                intent.putExtra("isCommunity", true);
                                context.sendBroadcast(intent);
                                // All three of "id", "url" and "name" must be present; a missing
                                // one throws before intent1 is started, but the broadcast above
                                // has already gone out.
                                final String infoId = extraObject.getString("id");
                                final String url = extraObject.getString("url");
                                final String infoName = extraObject.getString("name");
                                Intent intent1 = new Intent(context, InfomationDetailsActivity.class);
                                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent1.putExtra("id", infoId);
                                intent1.putExtra("url", url);
                                intent1.putExtra("name", infoName);
                                context.startActivity(intent1);
                                return;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, HomeActivity.isForeground ? 500 : 3500);
    }

    /**
     * Reaches the status bar service by reflection: API 16 and lower use the method "collapse",
     * newer versions use "collapsePanels".
     */
    public void collapseStatusBar(Context mContext) {
        try {
            Object statusBarService = mContext.getSystemService("statusbar");
            Method collapse;
            if (Build.VERSION.SDK_INT <= 16) {
                collapse = statusBarService.getClass().getMethod("collapse");
            } else {
                collapse = statusBarService.getClass().getMethod("collapsePanels");
            }
            collapse.invoke(statusBarService);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
