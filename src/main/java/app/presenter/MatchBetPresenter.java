/*
 * Drives a match betting screen. refresh() fetches the match detail (100018), which binds the
 * MatchDetailView and, for non-knockout matches whose first round is unlocked, loads round 1
 * (100095) into roundMap. setBetType records the chosen bet, and onConfirm validates the amount
 * and maps betType and gameNo to a description, a type code and a round id for submitBet (100016).
 * A successful bet reports an analytics event, opens the share dialog and lowers the cached
 * balance. The odds, label, bet and share methods dereference matchDetail, so the detail must be
 * loaded before they run.
 */
package app.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.MatchDetailView;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.BaseFragmentActivity;
import com.peldario.lrjc.client.activitys.CompetitionDetailsActivity2;
import com.peldario.lrjc.client.activitys.TeamDetailActivity;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.dialog.MatchPayDialog;
import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.dialog.SuccessDialog;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultMatchDetail;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.type.TResResultMatchRound;
import com.peldario.lrjc.client.type.TResResultMatchRoundData;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.ShareState;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.loopj.android.http.RequestHandle;

import java.util.HashMap;
import java.util.Map;

/**
 * 比赛投注界面
 */
public class MatchBetPresenter extends BasePresenter implements DialogInterface.OnDismissListener, ResponseListener,
		MatchPayDialog.MatchPayListener, SuccessDialog.OnSuccessActionListener {

	/**
	 * Keyed by round number. Each value is the round data from a 100095 response, and getRoundName
	 * and getRoundValue read options ex1 to ex3 of rounds 1 to 5 from it.
	 */
	private Map<Integer, TResResultMatchRoundData> roundMap = new HashMap<Integer, TResResultMatchRoundData>();

	/** 比赛ID */
	private String matchExId;
	/** 比赛信息 */
	private TResResultMatchDetailData matchDetail;
	/** 比赛详情视图 */
	private MatchDetailView betHelper;
	/** 网络请求句柄 */
	private RequestHandle requestHandle;

	/** 下注金额 */
	private int betAmount = 0;
	/** 下注类型 */
	private int betType = 0;
	/** 比赛场次 */
	private int gameNo = -1;
	/** 正在加载的场次 */
	private int loadingGameNo = -1;

	/** 投注成功分享弹窗 */
	public SuccessDialog shareDialog;

	public MatchBetPresenter(Activity activity, String matchExId, MatchDetailView.RoundTabListener ls,
			MatchDetailView.BetClickListener blistener) {
		super(activity);
		this.matchExId = matchExId;
		betHelper = new MatchDetailView(activity, ls, blistener, this, this);
	}

	@Override
	public void onResult(int requestId, Object result, Exception e) {
		if (result != null) {
			switch (requestId) {
			case 100016:
				// 投注成功回调
				switch (betType) {
				// Round 1 events have no suffix and later rounds append the round number; e.g.
				// betType 4 with gameNo 3 reports "first_tower_success_3". The win/lose/draw
				// events for 7 to 9 carry no round at all.
				case 1:
				case 2:
					if (gameNo == 1) {
						EventReporter.reportEvent(activity, "firstblood_success");
					} else {
						EventReporter.reportEvent(activity, "firstblood_success_" + gameNo);
					}
					break;

				case 3:
				case 4:
					if (gameNo == 1) {
						EventReporter.reportEvent(activity, "first_tower_success");
					} else {
						EventReporter.reportEvent(activity, "first_tower_success_" + gameNo);
					}
					break;

				case 5:
				case 6:
					if (gameNo == 1) {
						EventReporter.reportEvent(activity, "Single_double_success");
					} else {
						EventReporter.reportEvent(activity, "Single_double_success_" + gameNo);
					}
					break;

				case 7:
				case 8:
				case 9:
					EventReporter.reportEvent(activity, "victory_fillng_success");
					break;

				default:
					// All score picks from 10 to 19 share one event name, with the same
					// round-suffix rule.
					if (betType >= 10 && betType <= 19) {
						if (gameNo == 1) {
							EventReporter.reportEvent(activity, "score_fillng_success_p");
						} else {
							EventReporter.reportEvent(activity, "score_fillng_success_p_" + gameNo);
						}
					}
					break;
				}

				// After the dialog opens, the amount stored by submitBet is subtracted from the
				// cached balance.
				showShareDialog();

				// 购买成功，本地更新账户余额
				adjustBalance(-betAmount);
				break;

			case 100018:
				matchDetail = ((TResResultMatchDetail) result).getData();
				betHelper.bindMatch(matchDetail);

				// Game id "21" is what isKnockoutMatch tests, so knockout matches and matches with
				// an empty game id never load round data here.
				if (!StringUtils2.isEmpty(matchDetail.getGame_id()) && !TextUtils.equals(matchDetail.getGame_id(), "21")) {
					// 判断是否可以投注第一轮
					if (betHelper.isRoundUnlocked(1)) {
						loadRound(this.matchExId, 1);
					}
				}
				break;

			case 100095:
				// The round is the one loadRound requested last; setBetType does not change it.
				storeRound(loadingGameNo, result);
				break;

			default:
				break;
			}
		} else {
			switch (requestId) {
			case 100018:
				if (e instanceof NoDataException) {
					ToastUtils.showStyledToast(activity, "暂无对应赛事数据", 1);
				} else {
					ToastUtils.showExceptionToast(activity, e, 1);
				}
				break;

			case 100016:
				// Clears the amount recorded by submitBet; the dialog takes its text from the
				// exception's message.
				betAmount = 0;
				CommonDialog dialog = new CommonDialog(activity, null);
				dialog.setContentText(e.getMessage());
				dialog.setSureText("确定");
				dialog.setTitleVisible(false);
				break;

			case 100095:
				betHelper.hideLoading();
				ToastUtils.showStyledToast(activity, "暂无竞猜信息", 1);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onError(int requestId, int statusCode, Throwable error) {
		// Every network error shows its message as a toast; only a round load also needs its
		// loading view hidden.
		ToastUtils.showStyledToast(activity, error.getMessage(), 1);
		switch (requestId) {
		case 100095:
			betHelper.hideLoading();
			break;

		default:
			break;
		}
	}

	@Override
	public void init() {
	}

	@Override
	public void refresh() {
		// The detail response drives everything after it: binding the view and possibly loading
		// round 1.
		RequestCallback callback = new RequestCallback("请稍候", activity, 100018, this);
		apiClient.getMatchDetail(matchExId, callback);
	}

	/**
	 * 加载场次信息
	 */
	public void loadRound(String matchid, int gameNo) {
		betHelper.showLoading();
		this.gameNo = gameNo;
		// gameNo is the round being bet on and can later change through setBetType. loadingGameNo
		// stays tied to this request so storeRound files the response under the round that was
		// asked for.
		this.loadingGameNo = gameNo;

		RequestCallback callback = new RequestCallback("", activity.getBaseContext(), 100095, this);
		// The handle is kept so onDismiss can cancel this request. onDismiss needs at least one
		// loadRound call beforehand, or requestHandle is still null.
		requestHandle = apiClient.getMatchExDetail(matchid, gameNo, callback);
	}

	/**
	 * 下注请求
	 * 
	 * @param amount
	 *            投注币量
	 * @param desc
	 *            竞猜选项，猜比分时为比分
	 * @param type
	 *            (1)一血 (2)一塔 (3)人头 (4)胜负平 (5)猜比分
	 */
	public void submitBet(int amount, String desc, String type, String uuid) {
		// Remembered for the success branch, which subtracts it from the cached balance, and for
		// the failure branch, which resets it.
		betAmount = amount;
		LogUtil.log("BetLog", "desc(猜比分&胜负平):" + desc);
		LogUtil.log("BetLog", "type(1：猜一血 2：猜一塔 3：人头单双):" + type);
		LogUtil.log("BetLog", "matchExId:" + uuid);
		RequestCallback callback = new RequestCallback("请稍候", activity, 100016, this);
		// Sends the user id from the cached login (null when none is cached) and the loaded
		// match's id. uuid is the round id from getRoundName, or "" for match-wide bets.
		apiClient.buyMatch(getUserId(), amount, desc, type, uuid, matchDetail.getId(), callback);
	}

	public TResResultMatchDetailData getMatchDetail() {
		return matchDetail;
	}

	/**
	 * 获取缓存中的赛事信息
	 */
	public String getRoundName(int type) {
		// Types 1 to 15 map to round (type-1)/3+1 and option (type-1)%3+1; e.g. type 5 reads round
		// 2, match_ex2. Other types return "". The round must already be in roundMap, or get
		// returns null and the chained call throws NullPointerException.
		String name = "";
		if (roundMap == null) {
			return name;
		}
		switch (type) {
		case 1:
			name = roundMap.get(1).getMatch_ex1().getMatch_exid();
			break;
		case 2:
			name = roundMap.get(1).getMatch_ex2().getMatch_exid();
			break;
		case 3:
			name = roundMap.get(1).getMatch_ex3().getMatch_exid();
			break;
		case 4:
			name = roundMap.get(2).getMatch_ex1().getMatch_exid();
			break;
		case 5:
			name = roundMap.get(2).getMatch_ex2().getMatch_exid();
			break;
		case 6:
			name = roundMap.get(2).getMatch_ex3().getMatch_exid();
			break;
		case 7:
			name = roundMap.get(3).getMatch_ex1().getMatch_exid();
			break;
		case 8:
			name = roundMap.get(3).getMatch_ex2().getMatch_exid();
			break;
		case 9:
			name = roundMap.get(3).getMatch_ex3().getMatch_exid();
			break;
		case 10:
			name = roundMap.get(4).getMatch_ex1().getMatch_exid();
			break;
		case 11:
			name = roundMap.get(4).getMatch_ex2().getMatch_exid();
			break;
		case 12:
			name = roundMap.get(4).getMatch_ex3().getMatch_exid();
			break;
		case 13:
			name = roundMap.get(5).getMatch_ex1().getMatch_exid();
			break;
		case 14:
			name = roundMap.get(5).getMatch_ex2().getMatch_exid();
			break;
		case 15:
			name = roundMap.get(5).getMatch_ex3().getMatch_exid();
			break;
		}
		return name;
	}

	public String getRoundValue(int type) {
		// Uses the same type-to-round mapping as getRoundName but returns the option's pre_rate,
		// with "0" for types outside 1 to 15.
		String val = "0";
		switch (type) {
		case 1:
			val = roundMap.get(1).getMatch_ex1().getPre_rate();
			break;
		case 2:
			val = roundMap.get(1).getMatch_ex2().getPre_rate();
			break;
		case 3:
			val = roundMap.get(1).getMatch_ex3().getPre_rate();
			break;
		case 4:
			val = roundMap.get(2).getMatch_ex1().getPre_rate();
			break;
		case 5:
			val = roundMap.get(2).getMatch_ex2().getPre_rate();
			break;
		case 6:
			val = roundMap.get(2).getMatch_ex3().getPre_rate();
			break;
		case 7:
			val = roundMap.get(3).getMatch_ex1().getPre_rate();
			break;
		case 8:
			val = roundMap.get(3).getMatch_ex2().getPre_rate();
			break;
		case 9:
			val = roundMap.get(3).getMatch_ex3().getPre_rate();
			break;
		case 10:
			val = roundMap.get(4).getMatch_ex1().getPre_rate();
			break;
		case 11:
			val = roundMap.get(4).getMatch_ex2().getPre_rate();
			break;
		case 12:
			val = roundMap.get(4).getMatch_ex3().getPre_rate();
			break;
		case 13:
			val = roundMap.get(5).getMatch_ex1().getPre_rate();
			break;
		case 14:
			val = roundMap.get(5).getMatch_ex2().getPre_rate();
			break;
		case 15:
			val = roundMap.get(5).getMatch_ex3().getPre_rate();
			break;
		}
		return val;
	}

	/**
	 * 获取按“|”分隔的猜比分赔率，项数不符时返回null
	 * 
	 * @param isShort
	 *            为true时需4项，否则需6项
	 */
	public String[] getOddsParts(boolean isShort) {
		// E.g. "1.2|2.5|3.1|4.0" splits into 4 parts, so it is returned when isShort is true and
		// null when it is false.
		int partLength = 6;
		if (isShort) {
			partLength = 4;
		}
		String[] odds = null;
		if (!TextUtils.isEmpty(matchDetail.getCbf_rate_pre()) && matchDetail.getCbf_rate_pre().contains("|")
				&& matchDetail.getCbf_rate_pre().split("\\|").length == partLength) {
			odds = matchDetail.getCbf_rate_pre().split("\\|");
		}
		return odds;
	}

	/**
	 * 根据指定N种方式（或竞猜内容）（下注时）计算出来的赔率
	 */
	public double getOddsRatio() {
		double odds = 0;
		String oddsStr = matchDetail.getCsf_rate_pre();
		// Knockout odds come from bet counts rather than the rate string: each side's odds are 1
		// plus the other side's share. With counts A=30 and B=10, betType 7 gets 10/40+1 = 1.25
		// and betType 8 gets 30/40+1 = 1.75. Two empty counts or two "0" counts return 0.
		if (isKnockoutMatch()) {
			if (StringUtils2.isEmpty(matchDetail.getCsf_count_a()) && StringUtils2.isEmpty(matchDetail.getCsf_count_b())
					|| (TextUtils.equals(matchDetail.getCsf_count_a(), "0") && TextUtils.equals(
							matchDetail.getCsf_count_b(), "0"))) {
				// 如果无法计算赔率，返回0
			} else {
				double countA = 0;
				// An empty count is taken as 0; a count that is not a number makes parseDouble
				// throw NumberFormatException.
				if (!StringUtils2.isEmpty(matchDetail.getCsf_count_a())) {
					countA = Double.parseDouble(matchDetail.getCsf_count_a());
				}
				double countB = 0;
				if (!StringUtils2.isEmpty(matchDetail.getCsf_count_b())) {
					countB = Double.parseDouble(matchDetail.getCsf_count_b());
				}
				switch (betType) {
				case 7:
					odds = countB / (countA + countB) + 1;
					break;

				case 8:
					odds = countA / (countA + countB) + 1;
					break;

				default:
					// 默认赔率为0
					break;
				}
			}
		} else if (!StringUtils2.isEmpty(matchDetail.getType7())
				&& TextUtils.equals(matchDetail.getType7(), "2")) {
			// 三种竞猜方式（胜负平）
			if (!StringUtils2.isEmpty(oddsStr) && oddsStr.contains("|") && oddsStr.split("\\|").length == 3) {
				// For type7 "2" the rate string holds three parts, used by betTypes 7, 8 and 9 in
				// that order; e.g. "1.8|2.1|3.0" with betType 9 gives 3.0. A string with another
				// part count leaves odds at 0.
				switch (betType) {
				case 7:
					odds = Double.parseDouble(oddsStr.split("\\|")[0]);
					break;

				case 8:
					odds = Double.parseDouble(oddsStr.split("\\|")[1]);
					break;

				case 9:
					odds = Double.parseDouble(oddsStr.split("\\|")[2]);
					break;

				default:
					// 默认赔率为0
					break;
				}
			}
		} else if (!StringUtils2.isEmpty(matchDetail.getType7()) && !StringUtils2.isEmpty(oddsStr) && oddsStr.contains("|")
				&& oddsStr.split("\\|").length == 2) {
			// 两种竞猜方式（胜负）
			switch (betType) {
			// Two-part strings apply when type7 is non-empty but not "2"; a draw (betType 9) gets
			// 0 on this path.
			case 7:
				odds = Double.parseDouble(oddsStr.split("\\|")[0]);
				break;

			case 8:
				odds = Double.parseDouble(oddsStr.split("\\|")[1]);
				break;

			default:
				// 默认赔率为0
				break;
			}
		}
		return odds;
	}

	public MatchDetailView getBetHelper() {
		return betHelper;
	}

	/**
	 * 将场次信息缓存起来
	 */
	private void storeRound(int gameNo, Object result) {
		// 隐藏加载动画
		betHelper.hideLoading();
		// Overwrites any earlier data for the same round, so reloading a round replaces what
		// getRoundName and getRoundValue read.
		TResResultMatchRoundData data = ((TResResultMatchRound) result).getData();
		// 更新view
		betHelper.bindRoundBets(gameNo, data);
		// 缓存数据
		roundMap.put(gameNo, data);
	}

	/**
	 * 设置下注类型和场次
	 */
	public void setBetType(int betType, int round) {
		// Must run before onConfirm. The betType and gameNo set here pick the codes and round id
		// that onConfirm sends and the event name reported on success.
		this.betType = betType;
		this.gameNo = round;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		requestHandle.cancel(true);
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onConfirm() {
		// 支付
		String amount = betHelper.getBetAmount();
		// Checks run in order: empty or decimal input is rejected first, then anything under 100,
		// then non-multiples of 100. E.g. "250" fails the last check and "300" is submitted. Other
		// non-digit text makes Integer.parseInt throw NumberFormatException.
		if (StringUtils2.isEmpty(amount) || amount.contains(".")) {
			ToastUtils.showStyledToast(activity, "请输入合法金额", 1);
		} else {
			if (Integer.parseInt(amount) < 100) {
				ToastUtils.showStyledToast(activity, "最少投入100金币", 1);
			} else if (Integer.parseInt(amount) % 100 != 0) {
				ToastUtils.showStyledToast(activity, "投入金币数必须为100的倍数", 1);
			} else {
				int price = Integer.parseInt(amount);
				switch (betType) {
				case 1:
					// For betTypes 1 to 6, desc picks one side of a pair ("1" or "2"), the type
					// code is betType/2 rounded up, and the round id index is gameNo*3 minus 2, 1
					// or 0. E.g. betType 4 in round 2 sends desc "2", type "2" and
					// getRoundName(5), the match_ex2 id of round 2.
					submitBet(price, "1", "1", getRoundName(gameNo * 3 - 2));
					break;

				case 2:
					submitBet(price, "2", "1", getRoundName(gameNo * 3 - 2));
					break;

				case 3:
					submitBet(price, "1", "2", getRoundName(gameNo * 3 - 1));
					break;

				case 4:
					submitBet(price, "2", "2", getRoundName(gameNo * 3 - 1));
					break;

				case 5:
					submitBet(price, "1", "3", getRoundName(gameNo * 3));
					break;

				case 6:
					submitBet(price, "2", "3", getRoundName(gameNo * 3));
					break;

				case 7:
					// Win/lose/draw and score bets are match-wide, so they send an empty round id.
					// Score bets put the score itself in desc under type code "5".
					submitBet(price, "1", "4", "");
					break;

				case 8:
					submitBet(price, "2", "4", "");
					break;

				case 9:
					submitBet(price, "3", "4", "");
					break;

				case 10:
					submitBet(price, "2:0", "5", "");
					break;

				case 11:
					submitBet(price, "2:1", "5", "");
					break;

				case 12:
					submitBet(price, "1:2", "5", "");
					break;

				case 13:
					submitBet(price, "0:2", "5", "");
					break;

				case 14:
					submitBet(price, "3:0", "5", "");
					break;

				case 15:
					submitBet(price, "3:1", "5", "");
					break;

				case 18:
					submitBet(price, "1:3", "5", "");
					break;

				case 19:
					submitBet(price, "0:3", "5", "");
					break;

				case 16:
					submitBet(price, "3:2", "5", "");
					break;

				case 17:
					submitBet(price, "2:3", "5", "");
					break;
				}
				// Runs after any submit, and also when betType matched no case and nothing was
				// sent.
				betHelper.hideLoading();
			}
		}
	}

	/**
	 * 获取当前投注类型的字符描述
	 */
	public String getBetLabel() {
		// Round bets (1 to 6) are prefixed with the round number from gameNo, and 7 and 8 name the
		// team. Labels for 9 to 19 need no match data, and any other betType yields "".
		String betLabel = "";
		switch (betType) {
		case 1:
			betLabel = "第" + gameNo + "场 猜一血" + matchDetail.getAname();
			break;

		case 2:
			betLabel = "第" + gameNo + "场 猜一血" + matchDetail.getBname();
			break;

		case 3:
			betLabel = "第" + gameNo + "场 猜一塔" + matchDetail.getAname();
			break;

		case 4:
			betLabel = "第" + gameNo + "场 猜一塔" + matchDetail.getBname();
			break;

		case 5:
			betLabel = "第" + gameNo + "场 猜人头单";
			break;

		case 6:
			betLabel = "第" + gameNo + "场 猜人头双";
			break;

		case 7:
			betLabel = matchDetail.getAname() + " " + "胜";
			break;

		case 8:
			betLabel = matchDetail.getBname() + " " + "胜";
			break;

		case 9:
			betLabel = "平局";
			break;

		case 10:
			betLabel = "2:0";
			break;

		case 11:
			betLabel = "2:1";
			break;

		case 12:
			betLabel = "1:2";
			break;

		case 13:
			betLabel = "0:2";
			break;

		case 14:
			betLabel = "3:0";
			break;

		case 15:
			betLabel = "3:1";
			break;

		case 18:
			betLabel = "1:3";
			break;

		case 19:
			betLabel = "0:3";
			break;

		case 16:
			betLabel = "3:2";
			break;

		case 17:
			betLabel = "2:3";
			break;

		default:
			break;
		}

		return betLabel;
	}

	/**
	 * 是否为淘汰赛
	 */
	public boolean isKnockoutMatch() {
		// Game id "21" marks a knockout match; getOddsRatio then uses bet counts and the detail
		// handler skips round loading.
		return TextUtils.equals(matchDetail.getGame_id(), "21");
	}

	/** 本地调整账户余额并缓存 */
	public void adjustBalance(int amount) {
		// Adds amount (negative for a purchase) to the cached balance and saves it back under the
		// same key, which also refreshes the entry's timestamp. Nothing happens when no user
		// message is cached.
		TResResultUserMessage message = getUserMessage();
		if (message != null) {
			message.getData().setBalance(message.getData().getBalance() + amount);
			saveData(message, "user_message");
		}
	}

	@Override
	public void onCloseClick() {
	}

	@Override
	public void onShareClick() {
		String title = "来猎人竞技 猜" + matchDetail.getAname() + "战" + matchDetail.getBname() + "赛果";
		String content = matchDetail.getAname() + " VS " + matchDetail.getBname() + "火热竞猜中，赢金币兑豪礼";

		SharePopupWindow windowUtils = SharePopupWindow.getInstance(activity);
		// 分享内容为图片
		windowUtils.showWithImageRes(title, content, R.mipmap.share_icon,
				"http://app.example/huodong/share_down/index.html", SharePopupWindow.ShareType.COMPETION);
		// The host activity must be a CompetitionDetailsActivity2, since the popup is anchored to
		// its main layout; any other activity makes the cast throw ClassCastException.
		windowUtils.showAtLocation(((CompetitionDetailsActivity2) activity).getMainLayout(), Gravity.BOTTOM, 0, 0);
		windowUtils.setShareCallback(new SharePopupWindow.ShareCallback() {
			@Override
			public void onShared() {
				// Records the share for the current user, so the next showShareDialog shows plain
				// "分享" instead of the reward text.
				ShareState.markShared(preferences, SharePopupWindow.ShareType.COMPETION, getUserId());
			}
		});
	}

	/**
	 * 分享弹窗
	 */
	public void showShareDialog() {
		if (shareDialog == null) {
			shareDialog = new SuccessDialog(activity, this);
		}
		if (ShareState.isShared(preferences, SharePopupWindow.ShareType.COMPETION, getUserId())) {
			shareDialog.setShareText("分享");
		} else {
			String highlight = "+100金币";
			String shareText = "分享 " + highlight;
			SpannableStringBuilder spannable = new SpannableStringBuilder(shareText);
			// The span starts at offset 2, the space after "分享", and runs to the end, so " +100金币"
			// is drawn in the highlight colour.
			spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#ED4343")), 2, shareText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			shareDialog.setShareSpannable(spannable);
		}
		shareDialog.showIfActive();
	}

	/**
	 * 打开战队详情
	 * 
	 * @param teamA
	 *            true为主 false为客
	 */
	public void openTeamDetail(boolean teamA) {
		if (matchDetail != null) {
			// When allNotEmpty rejects the game id, 1 is sent instead; a non-numeric id makes
			// Integer.valueOf throw NumberFormatException. The activity must also be a
			// BaseFragmentActivity for the transition call after startActivity.
			Intent teamDetail = new Intent(activity, TeamDetailActivity.class);
			// TeamDetailActivity reads the game id as an int, as the other callers pass it.
			teamDetail.putExtra("game_id", StringUtils2.allNotEmpty(matchDetail.getGame_id()) ? Integer.valueOf(matchDetail.getGame_id()) : 1);
			if (teamA) {
				teamDetail.putExtra("team_id", matchDetail.getA_id());
				teamDetail.putExtra("team_name", matchDetail.getAname());
				teamDetail.putExtra("team_img", matchDetail.getAimg_url());
			} else {
				teamDetail.putExtra("team_id", matchDetail.getB_id());
				teamDetail.putExtra("team_name", matchDetail.getBname());
				teamDetail.putExtra("team_img", matchDetail.getBimg_url());
			}
			activity.startActivity(teamDetail);
			((BaseFragmentActivity) activity).overrideSlideInTransition();
		}
	}

	/** 获取当前场次 */
	public int getGameNo() {
		// Returns the round last set by loadRound or setBetType, or -1 until either runs.
		return gameNo;
	}

}
