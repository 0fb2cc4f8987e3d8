/*
 * Shows the detail of one time-bet prize and drives its join popup. onCreate loads by goods id or
 * by period id, whichever one alone is present, and shows a loading state. Taps on the red header
 * open the calculation page once the period has ended. The switch toggles the numbers display, and
 * history opens TimeBetHistoryActivity with the period description. The join button either
 * restarts an ended round or opens the popup, whose buttons set the bet count and hand the
 * purchase to the presenter. onDestroy stops the presenter's countdown.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TimeBetDetailPresenter;

import app.ui.TimeBetDetailPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultDetailOfPeriodData;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

public class TimeBetDetailActivity extends BaseFragmentActivity implements OnViewClickListener {

	private LinearLayout layout;
	private TitleBarPage titleBar;
	private TimeBetDetailPresenter betPresenter;
	private TimeBetDetailPage detailView;

	private String goodsId = "";
	private String periodId = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);

		layout = (LinearLayout) findViewById(R.id.ll_main);
		betPresenter = new TimeBetDetailPresenter(this);
		detailView = betPresenter.getPageView();
		titleBar = new TitleBarPage(this);
		detailView.setClickListener(this);
		titleBar.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(detailView.getRootView());

		goodsId = intent.getStringExtra("goods_id");
		periodId = intent.getStringExtra("period_id");

		titleBar.setTitle("奖品详情");

		// Exactly one id must be non-empty. If both or neither are set, no load starts, yet
		// showLoading below still runs.
		if (StringUtils2.isEmpty(goodsId) == false && StringUtils2.isEmpty(periodId) == true) {
			betPresenter.loadDetail(goodsId);
		} else if (StringUtils2.isEmpty(goodsId) == true && StringUtils2.isEmpty(periodId) == false) {
			betPresenter.loadPeriodDetail(periodId);
		}
		detailView.showLoading();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the presenter's countdown when the screen is destroyed.
		betPresenter.stopCountdown();
	}

	@Override
	public void onViewClick(int viewId, int position) {
		switch (viewId) {
		case R.id.bt_back:
			back();
			break;
		case R.id.rl_red_title: // 红色头
			// The calculation detail only exists for an ended period; before that, tapping the
			// header does nothing.
			if (betPresenter.isEnded()) {
				Intent pdetailIntent = new Intent(this, TimebetCalculateDetailActivity.class);
				TResResultDetailOfPeriodData data = betPresenter.getPeriodDetail();
				// The period detail is passed as a serializable extra and read back as
				// "period_data" by TimebetCalculateDetailActivity.
				pdetailIntent.putExtra("period_data", data);
				startActivity(pdetailIntent);
				overrideSlideInTransition();
				EventReporter.reportEvent(this, "timeBet_bet_calculation");
			}
			break;
		case R.id.iv_gv_switch:
			// showNumbers gets the opposite of the current expanded state, then toggleExpanded
			// flips the flag, keeping both in step: expanded true gives showNumbers(false), and
			// the flag becomes false.
			if (betPresenter.isExpanded()) {
				betPresenter.showNumbers(false);
			} else {
				betPresenter.showNumbers(true);
			}
			betPresenter.toggleExpanded();
			break;
		case R.id.ll_history_aword:
			Intent intent = new Intent(this, TimeBetHistoryActivity.class);
			intent.putExtra("desc", betPresenter.getPeriodDesc());
			startActivity(intent);
			overrideSlideInTransition();
			EventReporter.reportEvent(this, "timeBet_history");
			break;
		case R.id.btn_do_it:
			if (betPresenter.isEnded()) {
				// For an ended period, the period description is passed to loadDetail. The ended
				// flag is cleared and the view is reset to not-joined, so the next round can be
				// joined.
				betPresenter.loadDetail(betPresenter.getPeriodDesc());
				betPresenter.setEnded(false);
				detailView.hideJoinedList();
				detailView.showNotJoined();
			} else {
				detailView.showJoinPopup();
				EventReporter.reportEvent(this, "timeBet_bet");
			}
			break;
		case R.id.iv_pop_cancle:
			detailView.dismissJoinPopup();
			break;
		case R.id.iv_pop_decrease:
			// Keeps the count at least 1: from 1 the tap only shows a toast, and from 3 it drops
			// to 2.
			if (detailView.getBetCount() < 2) {
				ToastUtils.showStyledToast(this, "参与人数最小为1", 1);
			} else {
				detailView.setBetCount(detailView.getBetCount() - 1);
			}
			break;
		case R.id.iv_pop_increase:
			// No upper bound is enforced here.
			detailView.setBetCount(detailView.getBetCount() + 1);
			break;
		// The preset buttons replace the count outright rather than adding to it.
		case R.id.btn_pop_5:
			detailView.setBetCount(5);
			break;
		case R.id.btn_pop_10:
			detailView.setBetCount(10);
			break;
		case R.id.btn_pop_50:
			detailView.setBetCount(50);
			break;
		case R.id.btn_pop_100:
			detailView.setBetCount(100);
			break;
		case R.id.btn_pop_do_it:
			betPresenter.onBuyClick();
			break;
		}
	}
}
