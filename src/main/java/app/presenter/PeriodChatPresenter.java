/*
 * Runs a group chat for one period. The chat page shows an in-memory list of MessageData through
 * CompetitionChatAdapter, and that list is saved and restored per period under a "build_chat_"
 * key. setPeriod stores the period and reloads its history. createGroup joins the group named
 * "dj_period_" plus the period id and stores the joined id in preferences, where sendMessage reads
 * it back. sendMessage builds a group text message carrying the sender's name and image, adds it
 * to the local conversation, sends it through EMChatManager and appends a local copy to the list.
 * init must run first, because setPeriod, addMessage and loadHistory use the list, adapter and
 * page it creates.
 */
package app.presenter;

import android.app.Activity;

import app.flow.ChatLoginPresenter;
import app.ui.BuildChatPage;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.peldario.lrjc.client.adapter.CompetitionChatAdapter;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultPeriodDetailData;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class PeriodChatPresenter extends BasePresenter {

    private BuildChatPage chatView;
    private CompetitionChatAdapter chatAdapter;

    private List<MessageData> messages;
    private TResResultPeriodDetailData period;

    /**
     * Created on the first createGroup call that has a period set and reused after that; until
     * then leaveGroup does nothing.
     */
    private ChatLoginPresenter groupManager;
    /**
     * Set only in onGroupJoined; leaveGroup skips exiting while it is null or empty.
     */
    private String groupId;

    public PeriodChatPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        chatView = new BuildChatPage(activity);

        messages = new ArrayList<>();
        chatAdapter = new CompetitionChatAdapter(activity, messages);
        chatView.setAdapter(chatAdapter);
    }

    @Override
    public void refresh() {

    }

    public BuildChatPage getChatView() {
        return chatView;
    }

    public void setPeriod(TResResultPeriodDetailData period) {
        this.period = period;
        loadHistory();
    }

    public void leaveGroup() {
        if (groupManager != null) {
            if (StringUtils2.allNotEmpty(groupId)) {
                groupManager.exitGroup(groupId);
            }
        }
    }

    public void createGroup(boolean showPrg) {
        if (period != null) {
            if (groupManager == null) {
                groupManager = new ChatLoginPresenter(activity,
                        new ChatLoginPresenter.ChatLoginCallback() {

                            @Override
                            public void onGroupJoined(String pwd, String gid) {
                                groupId = gid;
                                LogUtil.log("success ", groupId);

                                // The id is stored in preferences as well as in the field because
                                // sendMessage reads it from preferences, not from groupId.
                                preferences.edit().putString("chat_groupid", groupId).commit();
                            }

                            @Override
                            public void onFail(String errorMsg) {

                            }
                        });
            }
            // joinGroup runs on every createGroup call. With showPrg false an empty string is
            // passed in place of the waiting text.
            groupManager.joinGroup(showPrg ? "请稍候..." : "", "dj_period_" + period.getId());
        }
    }

    public void sendMessage(String content) {
        if (StringUtils2.allNotEmpty(content)) {
            TResResultLogin loginData = getLoginData();

            // 向群组发送消息
            EMMessage message = EMMessage
                    .createSendMessage(EMMessage.Type.TXT);
            message.setChatType(EMMessage.ChatType.GroupChat);
            TextMessageBody textMessageBody = new TextMessageBody(content);
            message.addBody(textMessageBody);
            // Until onGroupJoined has stored an id this is "", and the message is addressed to that
            // empty id.
            final String group_id = preferences.getString("chat_groupid", "");
            LogUtil.log("group_id", group_id);

            message.setAttribute("chatType", "period_chat");
            message.setAttribute("userName", loginData.getData().getName());
            message.setAttribute("userImg", loginData.getData().getImg_url());

            message.setReceipt(group_id);

            // 设置未读数
            EMConversation conversation = EMChatManager.getInstance()
                    .getConversation(group_id);
            conversation.resetUnreadMsgCount();

            // 加到eamessage
            conversation.addMessage(message);
            EMChatManager.getInstance().sendMessage(message, new EMCallBack() {

                @Override
                public void onSuccess() {
                    LogUtil.log("ang", "Success");
                }

                @Override
                public void onError(int code, String error) {
                    LogUtil.log("ang", "Error : " + error);
                }

                @Override
                public void onProgress(int i, String s) {
                    LogUtil.log("ang", "Progress ==== i : " + i + " ==== s : "
                            + s);

                }
            });

            // The local entry is added at once and does not wait for the send callbacks, which
            // only log; a failed send leaves the entry in the list.
            MessageData item = new MessageData();
            item.setIsMine(true);
            item.setMessage(content);
            item.setUserImg(loginData.getData().getImg_url());
            item.setChatType("period_chat");
            item.setUserName(loginData.getData().getName());
            addMessage(item);
        }
    }

    public void addMessage(MessageData item) {
        messages.add(item);

        chatAdapter.notifyDataSetChanged();
    }

    public void saveHistory() {
        // Saves under the same key loadHistory reads. The key is built from period.getPeriod(),
        // not from getId(), which the group name uses.
        if (period != null)
            saveData(messages, "build_chat_" + period.getPeriod());
    }

    public void loadHistory() {
        if (period != null) {
            SaveData saved = loadData("build_chat_" + period.getPeriod());
            if (saved != null) {
                // Saved entries are appended after any entries already in the list. The cast
                // relies on saveHistory having stored a List of MessageData under this key.
                messages.addAll((List<MessageData>) saved.getObj());
                chatAdapter.notifyDataSetChanged();
                chatView.scrollTo(messages.size() - 1);
            }
        }
    }
}
