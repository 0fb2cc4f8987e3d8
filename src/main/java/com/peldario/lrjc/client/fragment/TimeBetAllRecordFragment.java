/*
 * Lists award records in a refreshable list and, after a goods-exchange success broadcast, may
 * offer to share the award. onCreateView builds a TimeBetMyRecordPresenter from the hideShare
 * argument, attaches its list, starts a refresh and registers an inner receiver; onDestroy
 * unregisters it and dismisses the share popup. The receiver, the dialog callbacks and the popup
 * all use the presenter, the content layout and the inherited prefs, so they depend on
 * onCreateView having run first.
 */
package com.peldario.lrjc.client.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.presenter.TimeBetMyRecordPresenter;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.dialog.SuccessDialog;
import com.peldario.lrjc.client.util.ShareState;

/**
 * 描述：全部领奖列表
 */
@SuppressLint("ValidFragment")
public class TimeBetAllRecordFragment extends BaseViewPagerFragment implements OnViewClickListener {

	private RefreshListView listWidget;
	private TimeBetMyRecordPresenter presenter;
	private LinearLayout contentLayout;
	private ShareAwardReceiver shareReceiver;
	/**
	 * The field default is replaced in onCreateView by the value read from the arguments.
	 */
	private boolean hideShare = true;

	public TimeBetAllRecordFragment() {
	}

	public TimeBetAllRecordFragment(boolean hideShare) {
		this.hideShare = hideShare;
		Bundle args = new Bundle();
		args.putBoolean("hideShare", hideShare);
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.activity_base, null);
		contentLayout = (LinearLayout) view.findViewById(R.id.ll_main);
		hideShare = getArguments().getBoolean("hideShare");
		presenter = new TimeBetMyRecordPresenter(activity, hideShare);
		listWidget = presenter.getListView();
		listWidget.setOnViewClickListener(this);
		contentLayout.addView(listWidget.getView());
		presenter.refresh();

		// Unregisters a receiver left from an earlier onCreateView, so only the newest receiver
		// stays registered.
		if (shareReceiver != null) {
			activity.unregisterReceiver(shareReceiver);
		}
		shareReceiver = new ShareAwardReceiver();

		IntentFilter intentFilter = new IntentFilter("com.peldario.lrjc.client.goodsTrade.success");
		activity.registerReceiver(shareReceiver, intentFilter);

		return view;
	}

	@Override
	public void onViewClick(int what, int arg1) {
		switch (what) {
			case R.id.ll_net_error:
				presenter.reload();
				break;
			default:
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(shareReceiver); // 注销分享广播接收者
		// The popup comes from getInstance, the same source the share button uses, so this
		// dismisses the one that may still be showing.
		SharePopupWindow.getInstance(activity).dismissInstance();
	}

	/**
	 * 兑换提交成功后的弹出分享框处理
	 */
	private class ShareAwardReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {

			// When hideShare is true the broadcast is ignored and no dialog is shown.
			if (!hideShare) {

				final String prizeName = intent.getStringExtra("prize_name");

				SuccessDialog dialog = new SuccessDialog(activity, new SuccessDialog.OnSuccessActionListener() {
					@Override
					public void onCloseClick() {
						// 刷新列表
						presenter.showLoading();
					}

					@Override
					public void onShareClick() {
						//弹出分享框
						SharePopupWindow popupWindow = SharePopupWindow.getInstance(activity);

						//分享领取奖品
						popupWindow.showWithImageRes("我领取了"+prizeName+" 一起来领",
								"电竞竞猜，疯狂转盘，时时豪礼，我在星火游戏等你", R.mipmap
										.share_icon,
								"http://share.example/huodong/share_down/index.html", SharePopupWindow.ShareType.AWARD);

						popupWindow.showAtLocation(contentLayout, Gravity.BOTTOM, 0,
								0);

						// Dismissing the popup calls onCloseClick, so it runs the same showLoading
						// step as closing the dialog.
						popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
							@Override
							public void onDismiss() {
								// 刷新列表
								onCloseClick();
							}
						});

						popupWindow.setShareCallback(new SharePopupWindow.ShareCallback() {
							@Override
							public void onShared() {
								// Records that this user has shared an award, so later dialogs
								// show the plain share text instead of the bonus label.
								ShareState.markShared(prefs, SharePopupWindow
										.ShareType.AWARD, presenter.getUserId());
							}
						});
					}
				});

				dialog.setMessage("提交成功");

				// Picks the button label from the stored share state for the current user id.
				if (ShareState.isShared(prefs, SharePopupWindow.ShareType
						.AWARD, presenter.getUserId())) {
					dialog.setShareText("分享");
				} else {
					SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder
							("分享 +100金币");
					// The label is 9 characters long, so the span covers indexes 2 to 9, which is
					// " +100金币", and leaves the first two characters uncolored.
					spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor
							("#ED4343")), 2, "分享 +100金币".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					dialog.setShareSpannable(spannableStringBuilder);
				}
				dialog.show();
			}
		}
	}
}
