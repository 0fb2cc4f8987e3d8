/*
 * Presenter for one match's detail page, covering its tabs, data loads and the match chat group.
 * refresh() starts a chain of requests: match detail (100018), then the history between the two
 * teams (100074), then their recent results (100075). When the last step ends, whether it
 * succeeded or failed, dataReady is set and setupTabs builds three tab fragments and joins the
 * chat group. A successful join requests chat history (100020), which is turned into MessageData
 * and broadcast. sendChatMessage sends text to the group through EMChatManager, with this class as
 * the send callback, and broadcasts a local copy.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.ChatLoginPresenter;
import app.ui.CompetitionDetailsPage;
import com.peldario.lrjc.client.app.AppConstants;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.fragment.CompetitionGambleFragment;
import com.peldario.lrjc.client.fragment.CompetitionLiveChatFragment;
import com.peldario.lrjc.client.fragment.CompetitionSituationFragment;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.type.TResResultLiveHisList;
import com.peldario.lrjc.client.type.TResResultLiveHisListData;
import com.peldario.lrjc.client.type.TResResultMatchDetail;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.type.TResResultMatchFightingList;
import com.peldario.lrjc.client.type.TResResultMatchFightingListData;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事详情页面管理
 */
@SuppressWarnings("unchecked")
public class CompetitionDetailPage extends BasePresenter implements ResponseListener, ChatLoginPresenter.ChatLoginCallback, EMCallBack {

    private CompetitionDetailsPage pageManager;
    private String matchId;
    /**
     * The detail request made in refresh() uses fightingRetryCallback; the other two are made
     * again at each step of the chain.
     */
    private RequestCallback matchDetailCallback, fightingCallback, fightingRetryCallback;
    private List<TResResultMatchFightingListData> fightingList, fightingListSecond;
    private TResResultMatchDetailData matchDetail;
    /**
     * Set when the 100075 step ends. While it stays true, every onResult call ends by building the
     * tabs, so it is cleared for 100020 replies and in onFail.
     */
    private boolean dataReady = false;
    /**
     * Empty until onGroupJoined stores a group id; sendChatMessage sends nothing while it is
     * empty.
     */
    private String chatGroupId = "";
    private ChatLoginPresenter chatManager;
    private EMConversation chatConversation;
    private boolean loginFailed = false;

    public CompetitionDetailPage(Activity activity, String matchId, CompetitionDetailsPage.LoginChecker loginChecker) {
        super(activity);
        this.matchId = matchId;
        pageManager = new CompetitionDetailsPage(activity, loginChecker);
    }

    @Override
    public void init() {
    }

    @Override
    public void refresh() {
        // The loading view is hidden when the chain ends, when the detail request fails, or when
        // the chat callbacks report failure.
        pageManager.showLoading();
        fightingRetryCallback = new RequestCallback("", activity, 100018, this);
        apiClient.getMatchDetail(matchId, fightingRetryCallback);
    }

    public CompetitionDetailsPage getPageManager() {
        return pageManager;
    }

    /**
     * 设置竞猜和赛况列表
     */
    private void setupTabs() {
        List<Fragment> fragments = new ArrayList<Fragment>();
        // Tabs in order: the guess tab gets the match detail, the situation tab gets both team
        // lists and the live chat tab gets the match detail again.
        fragments.add(new CompetitionGambleFragment(matchDetail));
        fragments.add(new CompetitionSituationFragment(fightingList, fightingListSecond));
        fragments.add(new CompetitionLiveChatFragment(matchDetail));
        pageManager.setTabFragments(fragments);
        // 绑定标题内容
        pageManager.setMatchTitle(matchDetail);
        // 绑定比赛信息
        pageManager.bindMatchInfo(matchDetail);
        // Signs in to the match's chat group; onGroupJoined keeps the group id for sendChatMessage.
        if (chatManager == null) {
            // Created once and kept, so building the tabs again reuses the same chat presenter.
            chatManager = new ChatLoginPresenter(activity, this);
        }
        // The group is joined only when isLoginExpired() returns false.
        if (!isLoginExpired()) {
            chatManager.joinGroup("", matchDetail.getGroup_id());
        }
    }

    /**
     * 请求回调处理
     */
    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (requestCode == 100020) {
            // The chat history comes after the tabs are built; it must not build them again.
            dataReady = false;
        }
        if (result != null) {
            switch (requestCode) {
                case 100018:
                    // 加载比赛信息（完成）
                    matchDetail = ((TResResultMatchDetail) result).getData();
                    // 加载赛队情况
                    matchDetailCallback = new RequestCallback("", activity, 100074, this);
                    // Both team ids come from the detail just received, so later steps need
                    // matchDetail to be set.
                    apiClient.getMatchFightingHistory(matchDetail.getA_id(), matchDetail.getB_id(), matchDetailCallback);
                    break;
                case 100074:
                    // 加载上期数据（完成）
                    fightingList = ((TResResultMatchFightingList) result).getData();
                    // 加载本期数据
                    fightingCallback = new RequestCallback("", activity, 100075, this);
                    // The second list is requested only after the first list has arrived.
                    apiClient.getMatchFightingNearby(matchDetail.getA_id(), matchDetail.getB_id(), fightingCallback);
                    break;
                case 100075:
                    // 加载本期数据
                    dataReady = true;
                    fightingListSecond = ((TResResultMatchFightingList) result).getData();
                    break;
                case 100020:
                    // 聊天室历史消息交给直播页（CompetitionLiveChatFragment）
                    ArrayList<MessageData> liveDatalist = new ArrayList<MessageData>();
                    // Each history item is copied field by field into a MessageData for the live
                    // chat tab.
                    for (TResResultLiveHisListData item : ((TResResultLiveHisList) result).getData()) {
                        MessageData data = new MessageData();
                        data.setMessage(item.getContent());
                        data.setUserName(item.getUserName());
                        data.setUserImg(item.getUserImg());
                        data.setTime(item.getCreateTime());
                        liveDatalist.add(data);
                    }
                    // Nothing is broadcast when the history is empty.
                    if (!liveDatalist.isEmpty()) {
                        Intent liveIntent = new Intent(AppConstants.ACTION_COMPETITION_SEND_LIVE_DATA);
                        liveIntent.putExtra("liveDatalist", liveDatalist);
                        activity.sendBroadcast(liveIntent);
                    }
                    break;
            }
        } else {
            // When the detail request fails the chain stops here; NoDataException gets its own
            // message, and other errors are shown as an exception toast.
            if (requestCode == 100018) {
                // 加载比赛信息（完成）
                pageManager.hideLoading();
                if (e instanceof NoDataException) {
                    ToastUtils.showStyledToast(activity, "暂无对应赛事数据", Toast.LENGTH_LONG);
                } else {
                    ToastUtils.showExceptionToast(activity, e, Toast.LENGTH_LONG);
                }
            } else if (requestCode == 100074) {
                // 加载上期数据（完成）
                fightingCallback = new RequestCallback("", activity, 100075, this);
                // A failed team history does not stop the chain, and fightingList keeps its
                // earlier value, which is null on the first load.
                apiClient.getMatchFightingNearby(matchDetail.getA_id(), matchDetail.getB_id(), fightingCallback);
            } else if (requestCode == 100075) {
                // 加载本期数据
                dataReady = true;
            } else
                ToastUtils.showExceptionToast(activity, e, Toast.LENGTH_LONG);
        }
        // If matchDetail is missing when the chain ends, a retry message is shown instead of the
        // tabs.
        if (dataReady) {
            if (matchDetail != null) {
                setupTabs();
            } else {
                ToastUtils.showStyledToast(activity, "数据异常,请重试", Toast.LENGTH_LONG);
            }
            pageManager.hideLoading();
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
        // Transport errors follow the same chain rules as null results in onResult.
        if (requestCode == 100018) {
            // 加载比赛信息（完成）
            pageManager.hideLoading();
        } else if (requestCode == 100074) {
            // 加载上期数据（完成）
            fightingCallback = new RequestCallback("", activity, 100075, this);
            apiClient.getMatchFightingNearby(matchDetail.getA_id(), matchDetail.getB_id(), fightingCallback);
        } else if (requestCode == 100075) {
            // 加载本期数据
            dataReady = true;
            if (matchDetail != null) {
                setupTabs();
            }
            pageManager.hideLoading();
        }
        // The error message is shown for every request code, including those that continue the
        // chain.
        ToastUtils.showStyledToast(activity, error.getMessage(), Toast.LENGTH_LONG);
    }

    @Override
    public void onGroupJoined(String username, String groupId) {
        LogUtil.log("Milo", "HuanXin_Login_Success");
        // Kept for sendChatMessage and joinChatRoom.
        chatGroupId = groupId;
        RequestCallback chatCallback = new RequestCallback("", activity, 100020, this);
        // The history reply arrives in onResult as code 100020.
        apiClient.getChatHistory(getUserId(), chatGroupId, "100", chatCallback);
    }

    @Override
    public void onFail(String message) {
        LogUtil.log("Milo", "HuanXin_Login_Fail");
        loginFailed = false;
        // Clearing dataReady stops a later onResult call from building the tabs again.
        dataReady = false;
        pageManager.hideLoading();
    }

    public String getChatGroupId() {
        return chatGroupId;
    }

    /**
     * 发送消息
     */
    public void sendChatMessage() {
        // Nothing is sent until a group id arrives from onGroupJoined and the input is not empty.
        if (StringUtils2.isEmpty(pageManager.getInputText()) || StringUtils2.isEmpty(getChatGroupId())) {
            return;
        }
        // A group text message that carries the sender's name and avatar from the login data as
        // attributes; the receipt is the group id.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.setChatType(EMMessage.ChatType.GroupChat);
        TextMessageBody text = new TextMessageBody(pageManager.getInputText());
        message.addBody(text);
        message.setAttribute("chatType", "match_user");
        message.setAttribute("userName", getLoginData().getData().getName());
        message.setAttribute("userImg", getLoginData().getData().getImg_url());
        message.setReceipt(getChatGroupId());

        // The message is added to the local conversation for this group and its unread count is
        // reset before sending; the result comes back to onSuccess, onError or onProgress.
        chatConversation = EMChatManager.getInstance().getConversation(getChatGroupId());
        chatConversation.resetUnreadMsgCount();
        chatConversation.addMessage(message);
        EMChatManager.getInstance().sendMessage(message, this);

        // A local copy marked as the user's own is broadcast as a serialized extra, so the chat
        // view can show it without waiting for the send.
        MessageData messageData = new MessageData();
        messageData.setIsMine(true);
        messageData.setMessage(pageManager.getInputText());
        messageData.setUserImg(getLoginData().getData().getImg_url());
        messageData.setChatType("match_admin");
        messageData.setUserName(getLoginData().getData().getName());
        Intent sendChatDataIntent = new Intent();// 广播已发送的消息数据
        sendChatDataIntent.setAction("com.peldario.lrjc.client.competition.detail.sendchatdata");
        Bundle args = new Bundle();
        args.putSerializable("messageData", messageData);
        sendChatDataIntent.putExtras(args);
        activity.sendBroadcast(sendChatDataIntent);
    }

    @Override
    public void onSuccess() {
        LogUtil.log("Milo", "LoginSuccess");
    }

    /**
     * Called by the chat SDK when a send fails; shows a connection error and hides the loading
     * view.
     */
    @Override
    public void onError(int i, String s) {
        LogUtil.log("Milo", "Error : " + s);
        ToastUtils.showStyledToast(activity, "连接直播间异常", Toast.LENGTH_LONG);
        pageManager.hideLoading();
    }

    @Override
    public void onProgress(int i, String s) {
        LogUtil.log("Milo", "Progress ==== i : " + i + " ==== s : " + s);
    }

    public void joinChatRoom() {
        // Returns without action unless a chat presenter exists and a group id is stored;
        // otherwise asks the chat presenter to leave that group.
        if (chatManager == null || !StringUtils2.allNotEmpty(new String[]{chatGroupId})) {
            return;
        }
        chatManager.exitGroup(chatGroupId);
    }
}
