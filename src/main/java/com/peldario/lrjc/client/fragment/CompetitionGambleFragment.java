/*
 * Builds the betting panel for one match and turns its button clicks into coin bets. onCreateView
 * reads the match detail from the arguments and uses its type value, 1 to 4, to create one
 * presenter and its view, so only that pair of fields is ever set; every later switch on matchType
 * reaches only that pair. A click in onViewClick checks login, records a bet code in selectedBet,
 * fills a MatchPayDialog with balance, target and counts, then opens it. onConfirm validates the
 * typed coin amount and sends the request for that bet code through the same presenter. onResume
 * requests the user message on each resume until one load succeeds.
 */
package com.peldario.lrjc.client.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import app.flow.UserMessageTask;

import listener.OnViewClickListener;

import app.presenter.MatchBetPage;
import app.presenter.MatchFollowPage;
import app.presenter.MatchSupportPage;
import app.presenter.MatchTipPage;

import app.ui.GambleBo3Panel;
import app.ui.ScoreGamblePage;
import app.ui.ThreeWayScoreView;
import app.ui.TwoWayScoreView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.dialog.MatchPayDialog;
import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * This suppression is needed because of the constructor that takes a match detail. The system
 * recreates fragments through the empty constructor, so the detail is kept in the arguments too.
 */
@SuppressLint("ValidFragment")
public class CompetitionGambleFragment extends BaseViewPagerFragment implements OnViewClickListener, MatchPayDialog.MatchPayListener {
	/**
	 * Holds the single page view that onCreateView adds for the match type.
	 */
	private LinearLayout containerLayout;

	/**
	 * Set by the detail constructor and read again from the arguments in onCreateView, so a
	 * recreated instance gets it too.
	 */
	private TResResultMatchDetailData matchDetail;
	/**
	 * Only the view and presenter pair that matches matchType is created; the other three pairs
	 * stay null, so code that reads them must first switch on matchType.
	 */
	private TwoWayScoreView pageOneView;
	private ThreeWayScoreView pageTwoView;
	private GambleBo3Panel pageThreeView;
	private ScoreGamblePage pageFourView;
	/**
	 * A new dialog is built on each click, and onCancel, onConfirm and showInputDialog all act on
	 * the latest one.
	 */
	private MatchPayDialog gambleDialog;
	/**
	 * Bet code set in onViewClick: 1 to 4 for type 1, 5 to 7 for type 2, 8 to 10 for type 3 and 11
	 * to 13 for type 4, where 7, 10 and 13 are score bets. It is never reset, and at its start
	 * value 0 no case in onConfirm matches, so onConfirm only dismisses the dialog.
	 */
	private Integer selectedBet = 0;
	private MatchBetPage controllerOne;
	private MatchFollowPage controllerTwo;
	private MatchSupportPage controllerThree;
	private MatchTipPage controllerFour;
	/**
	 * The default is replaced by the parsed type in onCreateView.
	 */
	private Integer matchType = 1;
	/**
	 * Becomes true only after a successful load; until then each onResume requests again.
	 */
	private boolean userMessageLoaded = false;
	/**
	 * Tells onResume whether the coming request is the first one.
	 */
	private boolean firstResume = true;
	// Set when the last bet click had to redirect to the login screen.
	boolean needLogin = false;

	/**
	 * onCreateView reads getArguments, so an instance built here needs arguments holding
	 * matchDetail before its view is created.
	 */
	public CompetitionGambleFragment() {
	}

	public CompetitionGambleFragment(TResResultMatchDetailData matchDetail) {
		super();
		this.matchDetail = matchDetail;
		// The detail goes into the arguments under the key that onCreateView reads back.
		Bundle args = new Bundle();
		args.putSerializable("matchDetail", matchDetail);
		setArguments(args);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent; the fragment framework attaches the returned view itself.
		View view = inflater.inflate(R.layout.activity_base, null);
		containerLayout = (LinearLayout) view.findViewById(R.id.ll_main);
		// Read from the arguments rather than the field, so an instance made through the empty
		// constructor still gets the detail.
		matchDetail = (TResResultMatchDetailData) getArguments().getSerializable("matchDetail");
		// Any value other than 1 to 4 matches no case, leaving the container empty and every
		// presenter null.
		matchType = Integer.parseInt(matchDetail.getType7());
		switch (matchType) {
			case 1:
				// The presenter gets this fragment as a callback, and its view's listener is also
				// this fragment, so button clicks arrive in onViewClick.
				controllerOne = new MatchBetPage(activity, matchDetail, this);
				pageOneView = controllerOne.getActionView();
				pageOneView.setListener(this);
				containerLayout.addView(pageOneView.getRootView());
				pageOneView.refreshBetEnabled(matchDetail);
				break;
			case 2:
				controllerTwo = new MatchFollowPage(activity, matchDetail, this);
				pageTwoView = controllerTwo.getActionView();
				pageTwoView.setListener(this);
				containerLayout.addView(pageTwoView.getRootView());
				pageTwoView.refreshBetEnabled(matchDetail);
				break;
			case 3:
				controllerThree = new MatchSupportPage(activity, matchDetail, this);
				pageThreeView = controllerThree.getActionView();
				pageThreeView.setListener(this);
				containerLayout.addView(pageThreeView.getRootView());
				pageThreeView.setBettingEnabled(matchDetail);
				break;
			case 4:
				controllerFour = new MatchTipPage(activity, matchDetail, this);
				pageFourView = controllerFour.getActionView();
				pageFourView.setListener(this);
				pageFourView.refreshBetEnabled(matchDetail);
				containerLayout.addView(pageFourView.getRootView());
				break;
		}
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (!userMessageLoaded) {
			new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
				@Override
				public void onMessageLoaded(TResResultUserMessageData data) {
					// onLoginRequired leaves the flag false, so the next onResume asks again.
					userMessageLoaded = true;
				}

				@Override
				public void onLoginRequired() {
				}
			}).requestUserMessage(!firstResume);
			// The first request passes false and every later request passes true.
			firstResume = false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the shared popup instance when the fragment is destroyed.
		SharePopupWindow.getInstance(activity).dismissInstance();
	}

	@Override
	public void onViewClick(final int viewId, final int index) {
		gambleDialog = new MatchPayDialog(activity, this);
		// Stays -1 unless a score button is clicked; the check after the switch uses it to block
		// score bets with no score chosen.
		int currentIndex = -1;
		switch (matchType) {
			case 1:
				// The login check runs before the dialog is filled. When login is needed it sets
				// needLogin and returns early, so the dialog never opens on that click.
				if (controllerOne.needsLogin()) {
					needLogin = true;
					navigateToLogin();
					return;
				}
				needLogin = false;
				// These stay 0 when the view id matches neither team button, and setOdds then
				// receives zeros.
				Double amountA = 0.0;
				Double amountB = 0.0;
				Double rate = 0.0;
				switch (viewId) {
					case R.id.btn_team1:
						// Index 0 uses the csf counts and rates and index 1 the cyx ones;
						// selectOption gets 1 or 3 for team A and 2 or 4 for team B.
						if (index == 0) {
							selectedBet = 1;
							controllerOne.selectOption(1);
							gambleDialog.setBalanceAndTarget("" + controllerOne.getUserMessage().getData().getBalance(), matchDetail.getAname());
							amountA = Double.parseDouble(matchDetail.getCsf_count_a());
							amountB = Double.parseDouble(matchDetail.getCsf_count_a()) + Double.parseDouble(matchDetail.getCsf_count_b());
							// amountA is this side's count, amountB is both sides summed, and rate
							// is the first part of the "|"-separated string, or 0 when it is empty
							// or has no "|". Example: counts "300" and "200" with rate "1.8|2.1"
							// give setOdds(300.0, 500.0, 1.8).
							rate = !StringUtils2.isEmpty(matchDetail.getCsf_rate_pre()) && matchDetail.getCsf_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCsf_rate_pre().split("\\|")[0]) : 0;
							break;
						} else if (index == 1) {
							selectedBet = 2;
							controllerOne.selectOption(3);
							gambleDialog.setBalanceAndTarget("" + controllerOne.getUserMessage().getData().getBalance(), matchDetail.getAname());
							amountA = Double.parseDouble(matchDetail.getCyx_count_a());
							amountB = Double.parseDouble(matchDetail.getCyx_count_a()) + Double.parseDouble(matchDetail.getCyx_count_b());
							rate = !StringUtils2.isEmpty(matchDetail.getCyx_rate_pre()) && matchDetail.getCyx_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCyx_rate_pre().split("\\|")[0]) : 0;
						}
						break;
					case R.id.btn_team2:
						if (index == 0) {
							selectedBet = 3;
							controllerOne.selectOption(2);
							gambleDialog.setBalanceAndTarget("" + controllerOne.getUserMessage().getData().getBalance(), matchDetail.getBname());
							amountA = Double.parseDouble(matchDetail.getCsf_count_b());
							amountB = Double.parseDouble(matchDetail.getCsf_count_b()) + Double.parseDouble(matchDetail.getCsf_count_a());
							// Team B takes the second part of the rate string, 2.1 in the example
							// above, and its own count as amountA.
							rate = !StringUtils2.isEmpty(matchDetail.getCsf_rate_pre()) && matchDetail.getCsf_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCsf_rate_pre().split("\\|")[1]) : 0;
							break;
						} else if (index == 1) {
							selectedBet = 4;
							controllerOne.selectOption(4);
							gambleDialog.setBalanceAndTarget("" + controllerOne.getUserMessage().getData().getBalance(), matchDetail.getBname());
							amountA = Double.parseDouble(matchDetail.getCyx_count_b());
							amountB = Double.parseDouble(matchDetail.getCyx_count_a()) + Double.parseDouble(matchDetail.getCyx_count_b());
							rate = !StringUtils2.isEmpty(matchDetail.getCyx_rate_pre()) && matchDetail.getCyx_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCyx_rate_pre().split("\\|")[1]) : 0;
						}
						break;
				}
				gambleDialog.setOdds(amountA, amountB, rate);
				break;
			case 2:
				if (controllerTwo.needsLogin()) {
					navigateToLogin();
					needLogin = true;
					return;
				}
				needLogin = false;
				switch (viewId) {
					case R.id.btn_team1:
						selectedBet = 5;
						controllerTwo.selectOption(3);
						gambleDialog.setBalanceAndTarget("" + controllerTwo.getUserMessage().getData().getBalance(), matchDetail.getAname());
						Double amountA2 = Double.parseDouble(matchDetail.getCyx_count_a());
						Double amountB2 = Double.parseDouble(matchDetail.getCyx_count_a()) + Double.parseDouble(matchDetail.getCyx_count_b());
						Double rate2 = !StringUtils2.isEmpty(matchDetail.getCyx_rate_pre()) && matchDetail.getCyx_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCyx_rate_pre().split("\\|")[0]) : 0;
						gambleDialog.setOdds(amountA2, amountB2, rate2);
						break;
					case R.id.btn_team2:
						selectedBet = 6;
						controllerTwo.selectOption(4);
						gambleDialog.setBalanceAndTarget("" + controllerTwo.getUserMessage().getData().getBalance(), matchDetail.getBname());
						Double amountA3 = Double.parseDouble(matchDetail.getCyx_count_b());
						Double amountB3 = Double.parseDouble(matchDetail.getCyx_count_a()) + Double.parseDouble(matchDetail.getCyx_count_b());
						Double rate3 = !StringUtils2.isEmpty(matchDetail.getCyx_rate_pre()) && matchDetail.getCyx_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCyx_rate_pre().split("\\|")[1]) : 0;
						gambleDialog.setOdds(amountA3, amountB3, rate3);
						break;
					case R.id.btn_complete:
						selectedBet = 7;
						controllerTwo.selectOption(0);
						// The view reports -1 when no score is chosen, and that keeps the dialog
						// closed below.
						currentIndex = pageTwoView.getSelectedIndex();
						gambleDialog.setBalanceAndTarget("" + controllerTwo.getUserMessage().getData().getBalance(), getScoreText());
						Double amountA4 = 0.0;
						// Index order matches getScoreText for type 2: 0 is "2:0" from count_1, 1
						// is "1:1" from count_2, and 2 is "0:2" from count_3.
						switch (currentIndex) {
							case 0:
								amountA4 = Double.parseDouble(matchDetail.getCbf_count_1());
								break;
							case 1:
								amountA4 = Double.parseDouble(matchDetail.getCbf_count_2());
								break;
							case 2:
								amountA4 = Double.parseDouble(matchDetail.getCbf_count_3());
								break;
						}
						Double amountB4 = Double.parseDouble(matchDetail.getCbf_count_1()) + Double.parseDouble(matchDetail.getCbf_count_2()) + Double.parseDouble(matchDetail.getCbf_count_3());
						// Score bets pass a rate of 0.
						Double rate4 = 0.0;
						gambleDialog.setOdds(amountA4, amountB4, rate4);
						break;
				}
				break;
			case 3:
				if (controllerThree.needsLogin()) {
					navigateToLogin();
					needLogin = true;
					return;
				}
				needLogin = false;
				switch (viewId) {
					case R.id.btn_team1:
						selectedBet = 8;
						controllerThree.selectOption(1);
						gambleDialog.setBalanceAndTarget("" + controllerThree.getUserMessage().getData().getBalance(), matchDetail.getAname());
						Double amountA5 = Double.parseDouble(matchDetail.getCsf_count_a());
						Double amountB5 = Double.parseDouble(matchDetail.getCsf_count_a()) + Double.parseDouble(matchDetail.getCsf_count_b());
						Double rate5 = !StringUtils2.isEmpty(matchDetail.getCsf_rate_pre()) && matchDetail.getCsf_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCsf_rate_pre().split("\\|")[0]) : 0;
						gambleDialog.setOdds(amountA5, amountB5, rate5);
						break;
					case R.id.btn_team2:
						selectedBet = 9;
						controllerThree.selectOption(2);
						gambleDialog.setBalanceAndTarget("" + controllerThree.getUserMessage().getData().getBalance(), matchDetail.getBname());
						Double amountA6 = Double.parseDouble(matchDetail.getCsf_count_b());
						Double amountB6 = Double.parseDouble(matchDetail.getCsf_count_b()) + Double.parseDouble(matchDetail.getCsf_count_a());
						Double rate6 = !StringUtils2.isEmpty(matchDetail.getCsf_rate_pre()) && matchDetail.getCsf_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCsf_rate_pre().split("\\|")[1]) : 0;
						gambleDialog.setOdds(amountA6, amountB6, rate6);
						break;
					case R.id.btn_complete:
						selectedBet = 10;
						controllerThree.selectOption(0);
						currentIndex = pageThreeView.getSelectedIndex();
						gambleDialog.setBalanceAndTarget("" + controllerThree.getUserMessage().getData().getBalance(), getScoreText());
						Double amountA7 = Double.parseDouble("0.00");
						// For type 3, index 2 ("0:2") reads count_4 and index 3 ("1:2") reads
						// count_3, following getScoreText's order.
						switch (currentIndex) {
							case 0:
								amountA7 = Double.parseDouble(matchDetail.getCbf_count_1());
								break;
							case 1:
								amountA7 = Double.parseDouble(matchDetail.getCbf_count_2());
								break;
							case 2:
								amountA7 = Double.parseDouble(matchDetail.getCbf_count_4());
								break;
							case 3:
								amountA7 = Double.parseDouble(matchDetail.getCbf_count_3());
								break;
						}
						Double amountB7 = Double.parseDouble(matchDetail.getCbf_count_1()) + Double.parseDouble(matchDetail.getCbf_count_2()) + Double.parseDouble(matchDetail.getCbf_count_3());
						// The second argument to setOdds is the sum of all four counts, and the
						// rate is 0.0. Example: counts 10, 20, 30 and 40 with index 2 give
						// setOdds(40.0, 100.0, 0.0).
						Double rate7 = Double.parseDouble(matchDetail.getCbf_count_4()) + amountB7;
						gambleDialog.setOdds(amountA7, rate7, 0.0);
						break;
				}
				break;

			case 4:

				if (controllerFour.needsLogin()) {
					navigateToLogin();
					needLogin = true;
					return;
				}
				needLogin = false;
				switch (viewId) {
					case R.id.btn_team1:
						selectedBet = 11;
						controllerFour.selectOption(1);
						gambleDialog.setBalanceAndTarget("" + controllerFour.getUserMessage().getData().getBalance(), matchDetail.getAname());
						Double amountA8 = Double.parseDouble(matchDetail.getCsf_count_a());
						Double amountB8 = Double.parseDouble(matchDetail.getCsf_count_a()) + Double.parseDouble(matchDetail.getCsf_count_b());
						Double rate8 = !StringUtils2.isEmpty(matchDetail.getCsf_rate_pre()) && matchDetail.getCsf_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCsf_rate_pre().split("\\|")[0]) : 0;
						gambleDialog.setOdds(amountA8, amountB8, rate8);
						break;
					case R.id.btn_team2:
						selectedBet = 12;
						controllerFour.selectOption(2);
						gambleDialog.setBalanceAndTarget("" + controllerFour.getUserMessage().getData().getBalance(), matchDetail.getBname());
						Double amountA9 = Double.parseDouble(matchDetail.getCsf_count_b());
						Double amountB9 = Double.parseDouble(matchDetail.getCsf_count_a()) + Double.parseDouble(matchDetail.getCsf_count_b());
						Double rate9 = !StringUtils2.isEmpty(matchDetail.getCsf_rate_pre()) && matchDetail.getCsf_rate_pre().contains("|") ? Double.parseDouble(matchDetail.getCsf_rate_pre().split("\\|")[1]) : 0;
						gambleDialog.setOdds(amountA9, amountB9, rate9);
						break;
					case R.id.btn_complete:
						selectedBet = 13;
						controllerFour.selectOption(0);
						currentIndex = pageFourView.getSelectedIndex();
						gambleDialog.setBalanceAndTarget("" + controllerFour.getUserMessage().getData().getBalance(), getScoreText());
						Double amountA10 = Double.parseDouble("0.00");
						// For type 4, indexes 3, 4 and 5 ("0:3", "1:3", "2:3") read count_6,
						// count_5 and count_4.
						switch (currentIndex) {
							case 0:
								amountA10 = Double.parseDouble(matchDetail.getCbf_count_1());
								break;
							case 1:
								amountA10 = Double.parseDouble(matchDetail.getCbf_count_2());
								break;
							case 2:
								amountA10 = Double.parseDouble(matchDetail.getCbf_count_3());
								break;
							case 3:
								amountA10 = Double.parseDouble(matchDetail.getCbf_count_6());
								break;
							case 4:
								amountA10 = Double.parseDouble(matchDetail.getCbf_count_5());
								break;
							case 5:
								amountA10 = Double.parseDouble(matchDetail.getCbf_count_4());
								break;
						}
						Double amountB10 = Double.parseDouble(matchDetail.getCbf_count_1()) + Double.parseDouble(matchDetail.getCbf_count_2()) + Double.parseDouble(matchDetail.getCbf_count_3()) + Double.parseDouble(matchDetail.getCbf_count_4()) + Double.parseDouble(matchDetail.getCbf_count_5());
						// Sums all six counts, which becomes the second argument to setOdds.
						Double rate10 = Double.parseDouble(matchDetail.getCbf_count_6()) + amountB10;
						gambleDialog.setOdds(amountA10, rate10, 0.0);
						break;
				}
				break;
		}

		// needLogin is true only when this click redirected to login, and then no dialog or toast
		// is shown.
		if (!needLogin) {
			// Score bets need a selected score before the dialog can open.
			if ((selectedBet == 7 || selectedBet == 10 || selectedBet == 13) && currentIndex == -1) {
				ToastUtils.showStyledToast(activity,"请选择比分",1);
			} else {
				showInputDialog();
			}
		}
	}

	private void showInputDialog() {
		gambleDialog.show();
		// Each call creates its own Timer, and the task runs once on that Timer's thread.
		Timer timer = new Timer();
		// Delayed so the dialog's input field is attached before the keyboard is requested.
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				// Reads the input field through gambleDialog, so it acts on the dialog most
				// recently built.
				InputMethodManager m = (InputMethodManager) gambleDialog.getCoinInput()
						.getContext().getSystemService(
								Context.INPUT_METHOD_SERVICE);
				m.showSoftInput(gambleDialog.getCoinInput(),
						0);
			}
		};
		timer.schedule(task, 200);
	}

	@Override
	public void onCancel() {
		gambleDialog.dismiss();
	}

	@Override
	public void onConfirm() {
		// Empty text and any text with a decimal point are turned away before the parseInt calls
		// below.
		if (StringUtils2.isEmpty(gambleDialog.getCoinText()) || gambleDialog.getCoinText().contains(".")) {
			ToastUtils.showStyledToast(activity,"请输入合法金额",1);
			return;
		}
		// Examples: "5" fails the minimum, "15" passes it but fails the check that the last digit
		// is 0, and "120" passes both.
		if (Integer.parseInt(gambleDialog.getCoinText()) < 10) {
			ToastUtils.showStyledToast(activity,"最少投入10金币",1);
		} else if (!TextUtils.equals(
				gambleDialog.getCoinText().substring(
						gambleDialog.getCoinText().length() - 1,
						gambleDialog.getCoinText().length()), "0")) {
			ToastUtils.showStyledToast(activity,"投入金币数必须为10的倍数",1);
		} else {
			// The dialog closes before the request is sent.
			gambleDialog.dismiss();
			// The first submit argument is 3 for bets 1 and 3 and 2 for bets 2 and 4; other modes
			// send 2 or 3 for team bets and 1 for score bets. The third argument is 1 for team A,
			// 2 for team B and 0 for a score, which also sends the score text.
			switch (selectedBet) {
				case 1:
					// The presenter's balance is lowered by the stake before the request is made.
					// Example: balance 500 with "120" typed sets 380.
					controllerOne.setBalance(controllerOne.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerOne.submitBet(3,
							Integer.parseInt(gambleDialog.getCoinText()), 1, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 2:
					controllerOne.setBalance(controllerOne.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerOne.submitBet(2,
							Integer.parseInt(gambleDialog.getCoinText()), 1, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 3:
					controllerOne.setBalance(controllerOne.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerOne.submitBet(3,
							Integer.parseInt(gambleDialog.getCoinText()), 2, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 4:
					controllerOne.setBalance(controllerOne.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerOne.submitBet(2,
							Integer.parseInt(gambleDialog.getCoinText()), 2, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 5:
					controllerTwo.setBalance(controllerTwo.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerTwo.submitFollow(2,
							Integer.parseInt(gambleDialog.getCoinText()), 1, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 6:
					controllerTwo.setBalance(controllerTwo.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerTwo.submitFollow(2,
							Integer.parseInt(gambleDialog.getCoinText()), 2, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 7:
					controllerTwo.setBalance(controllerTwo.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					// The score text is read again here, so it reflects the view's selection at
					// confirm time.
					controllerTwo.submitFollow(1,
							Integer.parseInt(gambleDialog.getCoinText()), 0, getScoreText(),
							Integer.parseInt(matchDetail.getId()));
					break;
				case 8:
					controllerThree.setBalance(controllerThree.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerThree.submitSupport(3,
							Integer.parseInt(gambleDialog.getCoinText()), 1, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 9:
					controllerThree.setBalance(controllerThree.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerThree.submitSupport(3,
							Integer.parseInt(gambleDialog.getCoinText()), 2, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 10:
					controllerThree.setBalance(controllerThree.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerThree.submitSupport(1,
							Integer.parseInt(gambleDialog.getCoinText()), 0, getScoreText(),
							Integer.parseInt(matchDetail.getId()));
					break;
				case 11:
					controllerFour.setBalance(controllerFour.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerFour.submitTip(3,
							Integer.parseInt(gambleDialog.getCoinText()), 1, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 12:
					controllerFour.setBalance(controllerFour.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerFour.submitTip(3,
							Integer.parseInt(gambleDialog.getCoinText()), 2, "",
							Integer.parseInt(matchDetail.getId()));
					break;
				case 13:
					controllerFour.setBalance(controllerFour.getUserMessage()
							.getData().getBalance()
							- Integer.parseInt(gambleDialog.getCoinText()));
					controllerFour.submitTip(1,
							Integer.parseInt(gambleDialog.getCoinText()), 0, getScoreText(),
							Integer.parseInt(matchDetail.getId()));
					break;
			}
		}
	}

	private void navigateToLogin() {
		Intent intent = new Intent();
		intent.setClass(activity, LoginActivity.class);
		// Started from the host activity with request code 1, so the result goes to the activity's
		// onActivityResult.
		activity.startActivityForResult(intent, 1);
		// The login screen slides in from the right while the current screen stays in place.
		activity.overridePendingTransition(R.anim.slide_right_in,
				R.anim.slide_no_move);
	}

	/**
	 * This returns "" when no score is selected or in mode 1. The strings it returns are also sent
	 * with score bets in onConfirm, so they must match the index order used in onViewClick.
	 */
	private String getScoreText() {
		// Stays empty for type 1 and for any index that a mode's switch does not list.
		String text = "";
		switch (matchType) {
			case 1:
				break;
			case 2:
				if (pageTwoView.getSelectedIndex() != -1) {
					switch (pageTwoView.getSelectedIndex()) {
						case 0:
							text = "2:0";
							break;
						case 1:
							text = "1:1";
							break;
						case 2:
							text = "0:2";
							break;
					}
				}
				break;
			case 3:
				if (pageThreeView.getSelectedIndex() != -1) {
					switch (pageThreeView.getSelectedIndex()) {
						case 0:
							text = "2:0";
							break;
						case 1:
							text = "2:1";
							break;
						case 2:
							text = "0:2";
							break;
						case 3:
							text = "1:2";
							break;
					}
				}
				break;
			case 4:
				if (pageFourView.getSelectedIndex() != -1) {
					switch (pageFourView.getSelectedIndex()) {
						case 0:
							text = "3:0";
							break;
						case 1:
							text = "3:1";
							break;
						case 2:
							text = "3:2";
							break;
						case 3:
							text = "0:3";
							break;
						case 4:
							text = "1:3";
							break;
						case 5:
							text = "2:3";
							break;
					}
				}
				break;
		}

		return text;
	}
}
