/*
 * Shows a match's live commentary and its chat room as two stacked pages inside one fragment, with
 * one of them visible at a time. onCreateView builds both pages from the match detail kept in the
 * arguments, then registers six broadcast receivers that feed them. Push broadcasts carry a live
 * message list or a single chat item, while chat-library broadcasts deliver new messages, read
 * acks and delivery acks. The gotochat broadcast and the back button swap which page is shown, and
 * the back button also sends a gotolive broadcast. onDestroy unregisters the same six receivers,
 * so it relies on onCreateView having registered them first.
 */
package com.peldario.lrjc.client.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.MatchMessagePresenter;
import app.presenter.MessageListPage;

import app.ui.ChatPage;
import app.ui.LiveRoomPage;

import listener.OnViewClickListener;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.exceptions.EaseMobException;
import com.peldario.lrjc.client.Permissions;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.util.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 赛事详情-网络直播 fragment
 */
@SuppressLint("ValidFragment")
public class CompetitionLiveChatFragment extends BaseViewPagerFragment implements OnViewClickListener {

    /** 视图 */
    private View liveView;
    /**
     * Hidden when onCreateView builds it, and shown only when the gotochat broadcast arrives.
     */
    private View chatView;

    /** 控件 */
    private LinearLayout contentLayout;

    /** 数据 */
    private TResResultMatchDetailData match;

    /** 模版 */
    private LiveRoomPage liveModule;
    /**
     * chatModule owns liveModule, the live page, and takes admin chat messages;
     * chatMessagePresenter owns chatPanel and takes user chat messages.
     */
    private MatchMessagePresenter chatModule;
    private ChatPage chatPanel;
    private MessageListPage chatMessagePresenter;

    /**
     * Android calls this no-argument constructor when it re-creates the fragment, so state must
     * come from the arguments that the other constructor sets.
     */
    public CompetitionLiveChatFragment() {}

    public CompetitionLiveChatFragment(TResResultMatchDetailData matchDetail) {
        this.match = matchDetail;
        Bundle args = new Bundle();
        // Keeping the detail in the arguments as well as the field lets onCreateView recover it
        // after re-creation, when only the arguments survive.
        args.putSerializable("matchDetail", matchDetail);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 填充视图
        View contentView = inflater.inflate(R.layout.activity_base, null);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_main);
        // 构建模版
        match = (TResResultMatchDetailData) getArguments().getSerializable("matchDetail");
        chatModule = new MatchMessagePresenter(activity, match);
        chatMessagePresenter = new MessageListPage(activity);
        // The live page comes from chatModule, so admin messages later added to chatModule show up
        // on the live view.
        liveModule = chatModule.getMessageHelper();
        chatPanel = chatMessagePresenter.getMessageView();

        // 注册广播接收器
        registerReceivers();

        liveView = liveModule.getView();
        chatView = chatPanel.getView();
        // Starting with chat hidden makes the live page the one shown first.
        chatView.setVisibility(View.GONE);
        // 添加视图
        contentLayout.addView(liveView);
        contentLayout.addView(chatView);
        // 设置监听器
        liveModule.setOnViewClickListener(this);
        chatPanel.setOnViewClickListener(this);
        return contentView;
    }

    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        // Android calls this after onCreateView, so the receivers are already registered when the
        // chat library is marked as initialised.
        super.onActivityCreated(savedInstanceState);
        // 出初始化状态
        EMChat.getInstance().setAppInited();
    }

    /**
     * 注册广播接收器
     */
    private void registerReceivers() {
        /* 注册接口跳转广播接收器 */
// 接口跳转
        IntentFilter gotoFilter = new IntentFilter("com.peldario.lrjc.client.competition.detail.gotochat");
        // Registered without a sender permission, unlike the two push data receivers below.
        activity.registerReceiver(gotoChatReceiver, gotoFilter);
        // 接收直播广播接收器
        IntentFilter liveFilter = new IntentFilter("com.peldario.lrjc.client.competition.detail.sendlivedata");
        // Only senders holding the push permission can deliver these intents.
        activity.registerReceiver(liveDataReceiver, liveFilter, Permissions.PushPermission.JPUSH_MESSAGE, null);
        LogUtil.log("ang", "registerReceiver====LiveDataReceiver");
        // 接收聊天广播接收器
        IntentFilter chatFilter = new IntentFilter("com.peldario.lrjc.client.competition.detail.sendchatdata");
        activity.registerReceiver(chatDataReceiver, chatFilter, Permissions.PushPermission.JPUSH_MESSAGE, null);
        /* 注册消息广播接收器 */
        chatMessageReceiver = new ChatMessageReceiver();
        IntentFilter msgFilter = new IntentFilter(EMChatManager.getInstance()
                .getNewMessageBroadcastAction());
        // For ordered broadcasts, higher priority runs first, so the delivery receiver at 5 runs
        // before the new-message and ack receivers at 3.
        msgFilter.setPriority(3);
        activity.registerReceiver(chatMessageReceiver, msgFilter);
        // Read acks are switched off in the chat options before the ack receiver is registered.
        EMChatManager.getInstance().getChatOptions().setRequireAck(false);
        IntentFilter ackMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getAckMessageBroadcastAction());
        ackMessageIntentFilter.setPriority(3);
        activity.registerReceiver(ackReceiver, ackMessageIntentFilter);
        /* 注册送达广播 */
        EMChatManager.getInstance().getChatOptions().setRequireDeliveryAck(false);
        IntentFilter deliveryAckMessageIntentFilter = new IntentFilter(EMChatManager.getInstance()
                .getDeliveryAckMessageBroadcastAction());
        deliveryAckMessageIntentFilter.setPriority(5);
        activity.registerReceiver(deliveryReceiver, deliveryAckMessageIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Each of the six receivers registered in registerReceivers is unregistered here.
        activity.unregisterReceiver(gotoChatReceiver);
        activity.unregisterReceiver(liveDataReceiver);
        activity.unregisterReceiver(chatDataReceiver);
        activity.unregisterReceiver(chatMessageReceiver);
        activity.unregisterReceiver(ackReceiver);
        activity.unregisterReceiver(deliveryReceiver);
    }

    @Override
    public void onViewClick(int control, int resultCode) {
        // Only the back button is handled; any other control id does nothing.
        switch (control) {
            // 返回:发送广播给父页面
            case R.id.ib_back:
                chatView.setVisibility(View.GONE);

                // Tells the parent page that the user has left the chat.
                Intent intent = new Intent();
                intent.setAction("com.peldario.lrjc.client.competition.detail.gotolive");
                activity.sendBroadcast(intent);
                liveView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 接口跳转广播接收器
     */
    private BroadcastReceiver gotoChatReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 进入网络聊天页面
            liveView.setVisibility(View.GONE);
            chatView.setVisibility(View.VISIBLE);
        }
    };

    /**
     * 直播广播接收器
     */
    private BroadcastReceiver liveDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.log("ang", "getLiveDataReceiver");
            // 直播
            List<MessageData> liveDatalist = (List<MessageData>) intent.getSerializableExtra("liveDatalist");
            // The header uses a fixed display name and takes its avatar from the first entry in
            // the list.
            liveModule.setOfficialName("官方Girl", liveDatalist.get(0).getUserImg());
            liveModule.setMessages(liveDatalist);
        }
    };

    /**
     * 聊天广播接收器
     */
    private BroadcastReceiver chatDataReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // 聊天
            MessageData chatData = (MessageData) intent.getSerializableExtra("messageData");
            // Each pushed chat item is appended to the chat page.
            chatMessagePresenter.addMessage(chatData);
        }
    };

    /* ======================消息广播接收器======================== */
    private BroadcastReceiver ackReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Aborting the ordered broadcast stops it from reaching lower-priority receivers.
            abortBroadcast();

            // The message is found by sender, then by id; if either lookup fails, nothing happens.
            String msgid = intent.getStringExtra("msgid");
            String from = intent.getStringExtra("from");

            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            if (conversation != null) {
                // 把message设为已读
                EMMessage msg = conversation.getMessage(msgid);

                if (msg != null) {

                    // Marks the stored message as read.
                    msg.isAcked = true;
                }
            }
        }
    };

    private BroadcastReceiver deliveryReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            abortBroadcast();

            String msgid = intent.getStringExtra("msgid");
            String from = intent.getStringExtra("from");

            EMConversation conversation = EMChatManager.getInstance().getConversation(from);
            if (conversation != null) {
                // 把message设为已送达
                EMMessage msg = conversation.getMessage(msgid);
                if (msg != null) {
                    // Marks the stored message as delivered.
                    msg.isDelivered = true;
                }
            }
        }
    };

    /**
     * Created inside registerReceivers, unlike the other receivers, which are built when their
     * fields are initialised.
     */
    private ChatMessageReceiver chatMessageReceiver;

    private class ChatMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.log("ang", "========getMessage========");
            String messageId = intent.getStringExtra("msgid");
            EMMessage message = EMChatManager.getInstance().getMessage(messageId);
            // An id the chat manager doesn't know is ignored.
            if (message == null) return;
            Date dateTime = new Date(message.getMsgTime());
            // 24-hour time in the device's default time zone, e.g. 1:05 PM becomes "13:05".
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            String messageTime = formatter.format(dateTime);
            MessageData messageData = new MessageData();
            messageData.setTime(messageTime);
            // Keeps the body's string form minus its first five characters and its last one; a
            // 12-character string keeps indexes 5 to 10, six characters.
            String body = message.getBody().toString()
                    .substring(5, message.getBody().toString().length() - 1);
            messageData.setMessage(body);
            LogUtil.log("ang", "messageTime==>" + messageTime);
            LogUtil.log("ang", "message==>" + body);
            // 获得自定义属性
            try {
                // If any attribute read throws, control jumps to the catch, so the message is
                // logged and added to neither page.
                String chatType = message.getStringAttribute("chatType");
                messageData.setChatType(chatType);
                LogUtil.log("ang", "chatType==>" + chatType);
                // 用户消息
                if (TextUtils.equals("match_user", chatType)) {
                    String userName = message.getStringAttribute("userName");
                    String userImg = message.getStringAttribute("userImg");
                    messageData.setUserName(userName);
                    messageData.setUserImg(userImg);
                    LogUtil.log("ang", "UserName==>" + userName);
                    LogUtil.log("ang", "UserImg==>" + userImg);
                    // The message counts as the user's own when its userName attribute equals the
                    // current user id held by chatModule.
                    if (TextUtils.equals(messageData.getUserName(), chatModule.getUserId())) {
                        messageData.setIsMine(true);
                    } else {
                        messageData.setIsMine(false);
                    }
                    chatMessagePresenter.addMessage(messageData);
                } else if (TextUtils.equals("match_admin", messageData.getChatType())) {
                    messageData.setIsMine(false);
                    messageData.setUserName("");
                    chatModule.addMessage(messageData);
                }
            } catch (EaseMobException e) {
                LogUtil.log("ang", "EaseMobException");
                e.printStackTrace();
            }
        }
    }
}
