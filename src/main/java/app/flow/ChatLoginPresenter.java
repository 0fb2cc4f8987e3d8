/*
 * Joins a chat group in two stages. First, joinGroup asks the server (request 100019) for chat
 * credentials and a group id, using the stored login's user id when there is one. Then onResult
 * logs into EMChatManager with those credentials, joins the group and reports to the
 * ChatLoginCallback. A server failure, a missing result or a chat login failure all end in onFail,
 * whose message may be null.
 */
package app.flow;

import android.app.Activity;

import app.api.RequestCallback;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultJoinToGroup;
import com.peldario.lrjc.client.type.TResResultJoinToGroupData;
import com.peldario.lrjc.client.type.TResResultLogin;

/**
 * 聊天登录：向服务器申请聊天账号与群组（joinToGroup），登录聊天服务并加入群组后回调
 */
public class ChatLoginPresenter extends BasePresenter {
    private ChatLoginCallback callback;

    public ChatLoginPresenter(Activity activity, ChatLoginCallback callback) {
        super(activity);
        this.callback = callback;
    }

    @Override
    public void startRequest() {
    }

    /** 登录聊天并加入名为 groupName 的群组；loadingMsg 同 RequestCallback（null 不显示等待框） */
    public void joinGroup(String loadingMsg, String groupName) {
        String userId = null;
        SaveData login = loadData("login");
        if (login != null) {
            // With no stored login the user id stays null and is sent that way.
            userId = ((TResResultLogin) login.getObj()).getData().getUserid();
        }
        application.joinGroup(userId, groupName, new RequestCallback(loadingMsg, activity, 100019, this));
    }

    public void exitGroup(String groupId) {
        EMChatManager.getInstance().exitGroup(groupId);
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result == null) {
            // When no exception came with the empty result, onFail gets a null message.
            callback.onFail(e != null ? e.getMessage() : null);
            return;
        }
        final TResResultJoinToGroupData data = ((TResResultJoinToGroup) result).getData();
        EMChatManager.getInstance().login(data.getHuanxinUserid(), data.getHuanxinPass(), new EMCallBack() {
            @Override
            public void onSuccess() {
                // The group is joined before onGroupJoined is posted, so the callback runs only
                // after joinGroup has returned.
                EMChatManager.getInstance().joinGroup(data.getGroupId());
                // runOnUiThread delivers both chat outcomes on the UI thread, whatever thread the
                // chat library calls back on.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onGroupJoined(data.getHuanxinUserid(), data.getGroupId());
                    }
                });
            }

            @Override
            public void onError(int code, final String message) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFail(message);
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
        callback.onFail(error != null ? error.getMessage() : null);
    }

    public interface ChatLoginCallback {
        void onGroupJoined(String username, String groupId);

        void onFail(String message);
    }
}
