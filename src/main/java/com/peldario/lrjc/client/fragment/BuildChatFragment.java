/*
 * Hosts a chat page, built by a presenter, inside a pager fragment and connects it to broadcasts.
 * A "sendchatdata" broadcast either opens the login screen or sends its text, a "receivechatdata"
 * broadcast adds an incoming message, and the chat SDK's ack and delivery broadcasts mark stored
 * messages. onCreateView creates the presenter before onActivityCreated registers the receivers
 * that use it, and onDestroy unregisters all four receivers from the same activity.
 */
package com.peldario.lrjc.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.PeriodChatPresenter;

import app.ui.BuildChatPage;

import app.listener.ChatListener;
import listener.OnViewClickListener;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.peldario.lrjc.client.Permissions;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.type.TResResultPeriodDetailData;
import com.peldario.lrjc.client.widget.StickyNavLayout;

@SuppressLint("ValidFragment")
public class BuildChatFragment extends BaseViewPagerFragment implements OnViewClickListener {
	private LinearLayout container;
	private BuildChatPage chatView;
	private StickyNavLayout navLayout;
	private PeriodChatPresenter chatPresenter;
	private ChatListener chatListener;

	/**
	 * When the system recreates this fragment it uses the empty constructor, which leaves
	 * navLayout and chatListener null; onViewClick checks navLayout for that reason.
	 */
	public BuildChatFragment(StickyNavLayout navLayout, ChatListener chatListener) {
		this.navLayout = navLayout;
		this.chatListener = chatListener;
	}

	public BuildChatFragment() {
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IntentFilter loginIntentFilter = new IntentFilter("com.peldario.lrjc.client.building.detail.sendchatdata");
		// Because of the permission argument, only senders holding that permission reach the send
		// and receive receivers.
		activity.registerReceiver(loginReceiver, loginIntentFilter, Permissions.PushPermission.JPUSH_MESSAGE, null);
		IntentFilter receiveIntentFilter = new IntentFilter(
				"com.peldario.lrjc.client.building.detail.receivechatdata");
		activity.registerReceiver(chatDataReceiver, receiveIntentFilter, Permissions.PushPermission.JPUSH_MESSAGE, null);
		EMChatManager.getInstance().getChatOptions().setRequireAck(false);
		// 注册消息回执的广播
		IntentFilter ackIntentFilter = new IntentFilter(EMChatManager.getInstance().getAckMessageBroadcastAction());
		// The ack and delivery receivers call abortBroadcast, so for an ordered broadcast,
		// receivers with a priority below 5 never see it.
		ackIntentFilter.setPriority(5);
		activity.registerReceiver(ackReceiver, ackIntentFilter);
		// 注册消息送达的广播回执
		EMChatManager.getInstance().getChatOptions().setRequireDeliveryAck(false);
		IntentFilter deliveryAckIntentFilter = new IntentFilter(EMChatManager.getInstance()
				.getDeliveryAckMessageBroadcastAction());
		deliveryAckIntentFilter.setPriority(5);
		activity.registerReceiver(deliveryReceiver, deliveryAckIntentFilter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_main, null);
		this.container = (LinearLayout) view.findViewById(R.id.ll_main);
		chatPresenter = new PeriodChatPresenter(activity);
		chatView = chatPresenter.getChatView();
		chatView.setOnViewClickListener(this);
		chatView.setScrollListener(chatListener);
		this.container.addView(chatView.getContentView());
		// The period comes from the host intent's "buildData" extra; if the extra is missing,
		// setPeriod receives null.
		TResResultPeriodDetailData period = (TResResultPeriodDetailData) intent.getSerializableExtra("buildData");
		chatPresenter.setPeriod(period);
		return view;
	}

	@Override
	public void onViewClick(int viewId, int p1) {
		switch (viewId) {
		case R.id.et_gold:
			if (navLayout != null) {
				navLayout.handleInputClick();
			}
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		// Chat history is saved on every pause, not only when the fragment is destroyed.
		chatPresenter.saveHistory();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The four unregister calls match the four registrations in onActivityCreated, so adding a
		// receiver there needs a matching line here.
		activity.unregisterReceiver(ackReceiver);
		activity.unregisterReceiver(deliveryReceiver);
		activity.unregisterReceiver(loginReceiver);
		activity.unregisterReceiver(chatDataReceiver);
	}

	// 消息送达回执
	private BroadcastReceiver deliveryReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The message is looked up by the "from" conversation and then by "msgid"; if either
			// is missing, nothing is changed.
			abortBroadcast();
			String msgid = intent.getStringExtra("msgid");
			String from = intent.getStringExtra("from");
			EMConversation conversation = EMChatManager.getInstance().getConversation(from);
			if (conversation != null) {
				EMMessage msg = conversation.getMessage(msgid);
				if (msg != null) {
					msg.isDelivered = true;
				}
			}
		}
	};

	private BroadcastReceiver ackReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			abortBroadcast();
			String msgid = intent.getStringExtra("msgid");
			String from = intent.getStringExtra("from");
			EMConversation conversation = EMChatManager.getInstance().getConversation(from);
			if (conversation != null) {
				EMMessage msg = conversation.getMessage(msgid);
				if (msg != null) {
					// Sets the acknowledged flag, whereas the delivery receiver above sets
					// isDelivered.
					msg.isAcked = true;
				}
			}
		}
	};

	private BroadcastReceiver loginReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// With "need_login" set, the login screen starts under request code 1111, which
			// onActivityResult checks for. Otherwise the "msg" extra is sent as chat text.
			if (intent.getBooleanExtra("need_login", false)) {
				Intent it = new Intent(activity, LoginActivity.class);
				startActivityForResult(it, 1111);
				applySlideTransition();
			} else {
				String msg = intent.getStringExtra("msg");
				chatPresenter.sendMessage(msg);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful return from that login request leads to createGroup(true); other
		// results and request codes are ignored.
		if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
			chatPresenter.createGroup(true);
		}
	}

	private BroadcastReceiver chatDataReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A broadcast without a "building_chat_data" extra yields null and adds nothing.
			MessageData data = (MessageData) intent.getSerializableExtra("building_chat_data");
			if (data != null) {
				chatPresenter.addMessage(data);
			}
		}
	};

}
