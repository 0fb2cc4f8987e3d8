/*
 * Shows the lucky-wheel records for the date passed in the "date" argument and reacts to a
 * prize-submission broadcast with a success dialog. The root view and LuckyRecordPresenter are
 * created once and then reused. A PrizeSubmitReceiver is registered on the activity when the first
 * view is created and unregistered in onDestroy. When the broadcast arrives, the dialog offers
 * sharing. The share state stored in prefs for the current user decides whether the share button
 * shows the coin bonus text.
 */
package com.peldario.lrjc.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.presenter.LuckyRecordPresenter;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.dialog.SuccessDialog;
import com.peldario.lrjc.client.util.ShareState;

/**
 * 转盘记录fragment
 */
public class LuckyRecordFragment extends BaseViewPagerFragment implements OnViewClickListener {

    /** 控件 */
    private LinearLayout contentLayout;
    private View rootView;

    /** 模版 */
    private LuckyRecordPresenter presenter;
    private RefreshListView view;

    /** 广播 */
    private PrizeSubmitReceiver prizeReceiver;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // 填充视图
            rootView = inflater.inflate(R.layout.activity_base, null);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_main);

            // 构建模版
            presenter = new LuckyRecordPresenter(activity);
            view = presenter.getRecordView();

            // 设置监听器
            view.setOnViewClickListener(this);

            // 添加视图
            contentLayout.addView(view.getView());

            // 获取活动页数据，设置数据
            presenter.setRecordDate(getArguments().getString("date"));
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }

        // 注册奖品提交成功广播接收器（视图重建时不重复注册）
        if (prizeReceiver == null) {
            prizeReceiver = new PrizeSubmitReceiver();
            IntentFilter prizeFilter = new IntentFilter("com.peldario.lrjc.client.goodsTrade.success");
            // The receiver is registered on the host activity rather than the fragment, so
            // onDestroy must unregister it on that same activity.
            activity.registerReceiver(prizeReceiver, prizeFilter);
        }
        return rootView;
    }

    @Override
    public void onViewClick(int control, int resultCode) {
        switch (control) {
            // 出错时，重新加载
            case R.id.ll_net_error:
                // Error recovery on this page calls refreshRecords rather than reload.
                presenter.refreshRecords();
                break;
        }
    }

    /**
     * 关闭分享对话框
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Relies on onCreateView having registered prizeReceiver; Android throws
        // IllegalArgumentException when unregistering a receiver that is not registered.
        activity.unregisterReceiver(prizeReceiver);
        // The popup comes from getInstance, so dismissing here clears the shared instance that
        // onShareClick may have shown.
        SharePopupWindow.getInstance(activity).dismissInstance();
    }

    /******************************** 策略 ************************************/
    /**
     * 转盘奖品提交广播接收器
     */
    private class PrizeSubmitReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // prizeName is final so the anonymous listener can use it in the share title; if the
            // extra is missing, the concatenation produces the text "null".
            final String prizeName = intent.getStringExtra("prize_name");
            // 提交记录后的成功提示框
            SuccessDialog successDialog = new SuccessDialog(activity, new SuccessDialog.OnSuccessActionListener() {
                @Override
                public void onCloseClick() {
                    // Closing the dialog, and also dismissing the share popup through onDismiss
                    // below, scrolls the record list back to the top.
                    presenter.scrollToTop();
                }

                @Override
                public void onShareClick() {
                    // 分享
                    String title = "我领取了" + prizeName + " 一起来领";
                    String content = "电竞竞猜，疯狂转盘，时时豪礼，我在星辰乐园等你";
                    SharePopupWindow sharePopup = SharePopupWindow.getInstance(activity);
                    // 设置分享内容
                    sharePopup.showWithImageRes(title, content, R.mipmap.share_icon, "http://app.example/huodong/share_down/index.html", SharePopupWindow.ShareType.AWARD);
                    // 设置大小并相对父控件位置
                    sharePopup.showAtLocation(contentLayout, Gravity.BOTTOM, 0, 0);
                    sharePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            onCloseClick();
                        }
                    });
                    sharePopup.setShareCallback(new SharePopupWindow.ShareCallback() {
                        @Override
                        public void onShared() {
                            // Once a share completes, the AWARD share is marked in prefs for this
                            // user, so later dialogs show the plain share text.
                            ShareState.markShared(prefs, SharePopupWindow.ShareType.AWARD, presenter.getUserId());
                        }
                    });
                }
            });
            successDialog.setMessage("提交成功");
            // 设置是否分享过
            if (ShareState.isShared(prefs, SharePopupWindow.ShareType.AWARD, presenter.getUserId())) {
                successDialog.setShareText("分享");
            } else {
                // The text "分享 +100金币" has 9 characters, so the span covers indices 2 to 9: it
                // colors " +100金币" red and leaves "分享" plain.
                SpannableStringBuilder builder = new SpannableStringBuilder("分享 +100金币");
                builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ED4343")), 2, "分享 +100金币".length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                successDialog.setShareSpannable(builder);
            }
            // 显示成功提示框
            successDialog.show();
        }
    }
}
