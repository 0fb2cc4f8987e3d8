/*
 * Drives one betting round screen. It fills a BuildGamePage with the round's number, a per-second
 * countdown, a gold input and the odds that input would get against the pool total, and it lists
 * buy messages pushed through an EaseMob chat group. After init, showPeriodDetail is the entry
 * point: it stores the round data, starts the countdown or marks the round finished, joins the
 * round's chat group and restores the messages saved under the round's key. The Handler and
 * tickRunnable hand the countdown back and forth once a second until tickCountdown reports zero,
 * and periodFinished is set on every path that ends the round. Bets and round reloads go through
 * apiClient with this presenter as the listener, and onResult tells them apart by request codes
 * 100009 and 100007.
 */
package app.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessage.ChatType;
import com.easemob.exceptions.EaseMobException;
import com.peldario.lrjc.client.activitys.BuildDetailActivity;
import com.peldario.lrjc.client.adapter.BuildGameAdapter;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.dialog.CommonDialog.CommonDialogListener;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.error.NoMoneyException;
import com.peldario.lrjc.client.type.MessageData;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultPeriodDetail;
import com.peldario.lrjc.client.type.TResResultPeriodDetailData;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.NumberUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.ChatLoginPresenter;
import app.flow.ChatLoginPresenter.ChatLoginCallback;
import app.flow.UserMessageTask;
import app.flow.UserMessageTask.UserMessageListener;
import app.listener.ChatListener;
import app.ui.BuildGamePage;
import app.ui.BuildGamePage.GoldChangeListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BuildGamePresenter extends BasePresenter implements ResponseListener, GoldChangeListener {

	private static final int MSG_COUNTDOWN = 1;

	private BuildGamePage view;
	private TResResultPeriodDetailData detailData;
	private BuildGameAdapter adapter;
	/**
	 * Newest messages sit at index 0. The same list is given to the adapter in init, so changes
	 * show after notifyDataSetChanged.
	 */
	private List<MessageData> messageList;

	private ChatLoginPresenter chatGroupManager;
	/**
	 * Set by the join callback and also reloaded from preferences for each incoming message.
	 */
	private String chatGroupId;

	/**
	 * Seconds left in the round; tickCountdown lowers it by one per tick and ends the round once
	 * it is no longer above zero.
	 */
	private int countdownSeconds = 0;
	private boolean periodFinished = false;

	private ChatListener finishListener;
	private CommonDialogListener dialogListener;

	public BuildGamePresenter(Activity aty,ChatListener finishListener,CommonDialogListener dialogListener) {
		super(aty);
		this.finishListener = finishListener;
		this.dialogListener =  dialogListener;
	}

	/**
	 * Must run before any other method, since they all use the view, adapter or message list
	 * created here.
	 */
	@Override
	public void init() {
		view = new BuildGamePage(activity);
		view.setListener(this);

		messageList = new ArrayList<MessageData>();
		adapter = new BuildGameAdapter(activity);
		adapter.setItems(messageList);
		view.setAdapter(adapter);
	}

	@Override
	public void refresh() {

	}

	public BuildGamePage getDetailView(){
		return view;
	}

	public void loadUserMessage() {
		// The callback ignores its argument; showUserMessage reads the balance from the stored
		// "user_message" entry instead.
		UserMessageTask task = new UserMessageTask(activity,new UserMessageListener() {
			@Override
			public void onMessageLoaded(TResResultUserMessageData data) {
				showUserMessage();
			}

			@Override
			public void onLoginRequired() {

			}
		});
		task.startRequest();
	}

	public void showUserMessage() {
		// A dash placeholder is shown when nothing is stored under this key.
		SaveData saved = loadData("user_message");
		if (saved != null) {
			TResResultUserMessage data = (TResResultUserMessage) saved
					.getObj();
			view.setMyGold(data.getData().getBalance() + "");
		} else {
			view.setMyGold("——");
		}
	}

	/**
	 * The state "0" means the round is closed and any other non-empty state means it is open; an
	 * empty state leaves the countdown untouched.
	 */
	public void showPeriodDetail(TResResultPeriodDetailData data) {
		detailData = data;

		if (!StringUtils2.isEmpty(data.getState())) {
			if ("0".equals(data.getState())) {
				view.setLevelProgress("00:00", 60);
				periodFinished = true;
				notifyFinished();
			} else {
				// The countdown is the negated result of DateUtils.secondsUntil for the end time;
				// zero or below counts as already finished, and the countdown is not started.
				countdownSeconds = - (int) DateUtils.secondsUntil(data.getEndTime()) ;
				if (countdownSeconds <= 0) {
					view.setLevelProgress("00:00", 60);
					periodFinished = true;
					notifyFinished();
				} else {
					periodFinished = false;
					// Clearing the handler first keeps a repeated call from running two tick
					// chains, which would count down twice per second.
					stopCountdown();
					handler.post(tickRunnable);
					showCountdown(countdownSeconds);

					joinChatGroup(true);
				}
			}
		}

		if (!StringUtils2.isEmpty(data.getPeriod())) {
			String period = data.getPeriod();
			// Only the last three characters of the period are shown, e.g. "ABC0457" shows "457".
			view.setIssueText(
					period.substring(period.length() - 3, period.length()),
					periodFinished);
		}

		// Resets the input to 10 gold with fresh odds, then appends any messages saved for this
		// round.
		refreshOdds();
		loadBuildPeriod();
	}

	private void showCountdown(int totalSeconds) {
		// The bar fills as the current minute runs out: with 125 seconds left, 125 % 60 is 5, so
		// the progress is 55 of 60.
		int progress = 60 - totalSeconds % 60;
		view.setLevelProgress(DateUtils.formatCountdown(totalSeconds), progress);
	}

	private void refreshOdds() {
		showCountAndOdds(10);
	}

	private void showCountAndOdds(final int inputGoldCount) {
		view.setGoldInput(inputGoldCount + "");
		view.setOddsText(calculateOdds(), periodFinished);
	}

	/**
	 * Odds are 100 × input / (input + pool total), with a 0.01 floor. For example, input 10 and
	 * pool 90 give rate 1.0 and odds 10.0, while an unparsable or zero value on either side gives
	 * "0.00".
	 */
	private String calculateOdds() {
		String input = view.getGoldInput();
		String allGold = view.getAllGold();

		int intput = 0;
		int allgold = 0;
		
		try {
			intput = Integer.valueOf(input);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		try {
			allgold = Integer.valueOf(allGold);
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		if (allgold == 0 || intput == 0) {
			return "0.00";
		} else {
			double rate = (intput + allgold) * 0.01;
			double beishu = intput / rate;
			// Keeps very small odds from showing as zero.
			beishu = beishu < 0.01 ? 0.010 : beishu;
			return NumberUtils.formatOdds(beishu);
		}
	}

	/**
	 * Removes every pending callback and message on the handler, so it drops both a queued
	 * tickRunnable and a queued tick message.
	 */
	public void stopCountdown() {
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	/**
	 * Returns true while time remains so handleMessage schedules the next tick, and false once the
	 * round ends. When the count is already 0, it marks the round finished, resets the odds,
	 * notifies the listener and hides the keypad. A count of 1 therefore shows 0 on one tick and
	 * ends the round on the next.
	 */
	private boolean tickCountdown() {
		boolean continueCountdown = true;
		if (countdownSeconds > 0) {
			countdownSeconds--;
			showCountdown(countdownSeconds);
		} else {
			stopCountdown();
			view.setLevelProgress("00:00", 60);
			periodFinished = true;
			refreshOdds();
			notifyFinished();

			view.dismissKeypad();
			continueCountdown = false;
		}
		return continueCountdown;
	}

	private void notifyFinished() {
		if (finishListener != null) {
			finishListener.onHideTitle();
		}
	}

	public boolean isPeriodFinished() {
		return periodFinished;
	}

	/**
	 * Outside the allowed hours no request is sent; a dialog offers to close the activity instead.
	 * Within those hours, the response arrives in onResult with code 100007.
	 */
	public void loadLatestPeriod() {
		if (!isOutOfBetTime()) {
			apiClient.getPeriodDetail("",new RequestCallback("正在获取最新一期数据...",activity,
					100007,this));
		}else{
			new CommonDialog(activity, new CommonDialogListener() {
				@Override
				public void sure() {
					activity.finish();
				}
				@Override
				public void cancle() {}
			}).setContentText("捕金时间段 8:00-22:00")
			  .setTitleText("暂未开始")
			  .setSureText("回首页");
		}
	}

	/**
	 * Does nothing until showPeriodDetail has stored round data. The amount must be a non-zero
	 * multiple of 10: 35 is rejected and the field is set to 30, while 7 rounds down to 0 and is
	 * raised to 10. A valid amount is sent with code 100009 only when a user id is present.
	 */
	public void submitBet() {
		if(detailData!=null){
		String thisMoney = view.getGoldInput();
		if (StringUtils2.allNotEmpty(thisMoney)) {

			int money = Integer.valueOf(thisMoney);
			if (money==0) {
				

				ToastUtils.showToast(activity, "请输入您要投入的金币");
			}else if (money % 10 != 0) {
					ToastUtils.showToast(activity, "投入的金币数必须是10的倍数");
					
					int result = (money/10)*10;
					result = result>=10?result:10;
					
					view.setGoldInput(""+result);
			}  else {
				// 捕金
				String userId = getUserId();
				if (StringUtils2.allNotEmpty(userId)) {
					 RequestCallback cb = new RequestCallback("请稍候...",activity,100009,this);
					apiClient.buyPeriod(userId, thisMoney, detailData.getPrize(),
							detailData.getPeriod(),detailData.getPrizeid(),
							detailData.getId(),cb);
				}
			}
		} else {
			ToastUtils.showToast(activity, "请输入您要投入的金币");
		}
	  }
	}

	/**
	 * A non-null result means success for the given request code. Otherwise the exception type
	 * picks the top-up dialog, the no-data dialog (only for the round request) or a generic toast.
	 */
	@Override
	public void onResult(int requestCode, Object data, Exception exception) {
		if (data != null) {
			if (requestCode == 100009) {
				ToastUtils.showToast(activity, "竞猜成功");
				// After a bet, the balance is reloaded and the input goes back to 10 with
				// recomputed odds.
				loadUserMessage();
				refreshOdds();
			} else if (requestCode == 100007) {
				// Opens a new detail screen with the latest round and closes this one, rather than
				// refreshing this presenter in place.
				TResResultPeriodDetailData newData = ((TResResultPeriodDetail) data)
						.getData();
				final Intent intent = new Intent(activity,
						BuildDetailActivity.class);
				intent.putExtra("buildData",
						newData);
				activity.startActivity(intent);
				activity.finish();
			}
		} else if (exception instanceof NoMoneyException) {
			new CommonDialog(activity, dialogListener).setSureText("去充值")
					.setContentText("金币不足")
					.setContentSize(14.0F);
		} else if (exception instanceof NoDataException) {
			if (requestCode == 100007) {
				new CommonDialog(activity, null).setSureText("确定")
						.setTitleText("提示")
						.setContentText("暂无最新期次数据，请稍候再试");
			}
		} else {
			ToastUtils.showExceptionToast(activity, exception,
					1);
		}

	}

	@Override
	public void onError(int requestCode, int errorCode, Throwable error) {

	}

	/**
	 * The hour of DateUtils.currentMillis is formatted in the default time zone. Hours 8 through
	 * 22 count as open, so 22:40 is open and 23:05 is not.
	 */
	private boolean isOutOfBetTime() {
		long currentTime = DateUtils.currentMillis();

		try {
			Date dt = new Date(currentTime);
			String nowStr = new SimpleDateFormat("HH").format(dt);
			int nowint = Integer.valueOf(nowStr);
			if (nowint < 8 || nowint > 22) {
				return true;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * Bound to the looper of the thread that creates the presenter. Each tick message runs
	 * tickCountdown there and, while it returns true, queues tickRunnable again one second later.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case MSG_COUNTDOWN:
				if (tickCountdown()) {
					handler.postDelayed(tickRunnable, 1000);
				}
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Turns each posted run into a MSG_COUNTDOWN message, so every tick goes through
	 * handleMessage.
	 */
	private Runnable tickRunnable = new Runnable() {
		@Override
		public void run() {
			Message msg = new Message();
			msg.what = MSG_COUNTDOWN;
			handler.sendMessage(msg);
		}
	};

	/**
	 * Leaves a group only if an earlier join stored its id.
	 */
	public void exitChatGroup() {
		if (chatGroupManager != null) {
			if (StringUtils2.allNotEmpty(chatGroupId)) {
				chatGroupManager.exitGroup(chatGroupId);
			}
		}
	}

	/**
	 * Needs round data, since the group name is "dj_period_" plus the round id. The chat presenter
	 * is created once and reused, and its success callback stores the group id in the field and in
	 * preferences under "chat_groupid". An empty progress text is passed when showProgress is
	 * false.
	 */
	public void joinChatGroup(boolean showProgress) {
		if (detailData != null) {
			if (chatGroupManager == null) {
				chatGroupManager = new ChatLoginPresenter(activity,
						new ChatLoginCallback() {
							@Override
							public void onGroupJoined(String userName,
									String autoJoinGroupId) {
								chatGroupId = autoJoinGroupId;
								preferences
										.edit()
										.putString("chat_groupid", chatGroupId)
										.commit();
								LogUtil.log("success ", chatGroupId);
							}

							@Override
							public void onFail(String reason) {
							}
						});
			}
			chatGroupManager.joinGroup(showProgress ? "请稍候..." : "",
					"dj_period_" + detailData.getId());
		}
	}

	/**
	 * Looks the pushed message up by id and keeps it only when its target equals the stored group
	 * id; the target is the group for group chats and the sender otherwise. A "period_buy" message
	 * updates the pool total and the odds and is inserted at the top of the list, while a
	 * "period_chat" message is rebroadcast with its sender marked as someone else.
	 */
	public void onMessageReceived(Context context, Intent intent) {
		String username = intent.getStringExtra("from");
		String msgid = intent.getStringExtra("msgid");
		LogUtil.log("receiverMsg username", username);
		LogUtil.log("receiverMsg msgid", msgid);

		EMMessage message = EMChatManager.getInstance().getMessage(msgid);

		if (message != null) {
			ChatType chatType = message.getChatType();
			String toChatUsername = username;
			if (ChatType.GroupChat == chatType) {
				toChatUsername = message.getTo();
			}
			// The value stored in preferences decides which group counts, not whatever the field
			// held before.
			chatGroupId = preferences.getString("chat_groupid", "");

			LogUtil.log("receiverMsg username GroupChat", toChatUsername);
			LogUtil.log("receiverMsg toChatUsername ", chatGroupId);

			if (toChatUsername.equals(chatGroupId)) {
				MessageData msg = new MessageData();
				String cmdStr = message.getBody().toString();
				// Keeps the text between the first five characters and the last character of the
				// body's string form.
				String text = cmdStr.substring(5, cmdStr.length() - 1);
				msg.setMessage(text);
				LogUtil.log("ang", "text==>" + text);
				// If any attribute lookup throws EaseMobException, the rest of the block is
				// skipped, so the message is neither listed nor broadcast.
				try {
					String chaType = message
							.getStringAttribute("chatType");
					msg.setChatType(chaType);
					LogUtil.log("ang", "chatType==>" + chaType);

					String userName = message
							.getStringAttribute("userName");
					msg.setUserName(userName);
					LogUtil.log("ang", "userName==>" + userName);

					String userImg = message
							.getStringAttribute("userImg");
					msg.setUserImg(userImg);
					LogUtil.log("ang", "userImg==>" + userImg);

					if (TextUtils.equals("period_buy", chaType)) {
						int totalMoney = message
								.getIntAttribute("totalMoney");
						msg.setTotalMoney(totalMoney + "");
						LogUtil.log("ang", "totalMoney==>" + totalMoney);
						view.setAllGold(totalMoney + "");
						view.setOddsText(calculateOdds(), periodFinished);
						messageList.add(0, msg);
						adapter.notifyDataSetChanged();
						view.scrollTo(0);

					} else if (TextUtils.equals("period_chat",
							chaType)) {
						msg.setIsMine(false);
						Intent mIntent = new Intent(
								"com.peldario.lrjc.client.building.detail.receivechatdata");
						 mIntent.putExtra("building_chat_data", msg);
						 activity.sendBroadcast(mIntent);

					}

				} catch (EaseMobException e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * Called when the gold input changes, so the odds follow each edit.
	 */
	@Override
	public void onChanged() {
		view.setOddsText(calculateOdds(), periodFinished);
	}
	
	/**
	 * Stores the current list under a key built from the round period; loadBuildPeriod reads the
	 * same key.
	 */
	public void saveBuildPeriod(){
		if(detailData!=null){
			saveData(messageList, "build_period_"+detailData.getPeriod());
		}
	}

	/**
	 * Appends the stored messages to the current list and scrolls to the top. It does nothing
	 * without round data or a stored entry.
	 */
	public void loadBuildPeriod() {
		if (detailData!=null) {
			SaveData saved = loadData("build_period_"+detailData.getPeriod());
			if (saved != null) {
				List<MessageData> data = (List<MessageData>)saved.getObj();
				messageList.addAll(data);
				adapter.notifyDataSetChanged();
				view.scrollTo(0);
			}
		}
	}

}
