/*
 * Recharge screen: the title bar and the presenter's ChargeView are shown in ll_main. Each payment
 * row click either sets a channel code on RechargePresenter or starts a mobile charge. Results
 * arrive two ways: onActivityResult reads a pay_result extra, and a receiver registered in
 * onCreate for the payment-finish action shows success with the broadcast's msg. The receiver is
 * unregistered in onDestroy.
 */
package com.peldario.lrjc.client.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import app.presenter.RechargePresenter;

import app.ui.ChargeView;
import app.ui.TitleBarPage;

import com.peldario.lrjc.client.Permissions;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * @ClassName: ChargeActivity
 * @Description:充值界面
 */
public class ChargeActivity extends BaseActivity implements OnViewClickListener {
    private RechargePresenter payPresenter;
    private ChargeView listPresenter;
    private TitleBarPage footerPresenter;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        contentLayout = (LinearLayout) findViewById(R.id.ll_main);
        footerPresenter = new TitleBarPage(this);
        payPresenter = new RechargePresenter(this);
        listPresenter = payPresenter.getView();
        footerPresenter.setListener(this);
        listPresenter.setListener(this);
        contentLayout.addView(footerPresenter.getView());
        contentLayout.addView(listPresenter.getView());
        footerPresenter.setTitle("");


        //侦听微信支付的回调
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.weixinpay.finish");        // 注册广播
        // Only broadcasts from senders holding the JPUSH_MESSAGE permission are delivered; the
        // null handler makes onReceive run on the main thread.
        registerReceiver(payReceiver, myIntentFilter,
                Permissions.PushPermission.JPUSH_MESSAGE, null);
    }

    @Override
    public void onViewClick(int vId, int position) {
        switch (vId) {
            case R.id.bt_back:
                back();
                break;
            case R.id.ll_zfb:
                payPresenter.setPayChannel("12");
                break;
            case R.id.ll_wx:
                payPresenter.setPayChannel("13");
                break;
            case R.id.ll_qq:
                payPresenter.setPayChannel("25");
                break;
            case R.id.ll_yl:
                payPresenter.setPayChannel("11");
                break;
            case R.id.ll_mm:
                payPresenter.chargeByMobile();
                break;
            default:
                break;

        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in onCreate; without it the receiver would leak when the
        // activity is destroyed.
        unregisterReceiver(payReceiver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // A missing pay_result is null, matches none of the three strings and ends in the last
            // branch. Case is ignored, so "SUCCESS" also counts as success.
            String payResult = data.getExtras().getString("pay_result");
            if ("success".equalsIgnoreCase(payResult)) {
                payPresenter.showChargeSuccess("充值成功，即将到账");
            } else if ("fail".equalsIgnoreCase(payResult)) {
                ToastUtils.showToast(ChargeActivity.this, "");
            } else if ("cancel".equalsIgnoreCase(payResult)) {
                ToastUtils.showToast(ChargeActivity.this, "");
            } else {
                ToastUtils.showToast(ChargeActivity.this, "");
            }
        }
    }

    //自定义广播，用于侦听微信支付的回调信息
    private BroadcastReceiver payReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every delivered broadcast is treated as a success and its msg is shown as is. The
            // receiver field is assigned at construction, so it is set before onCreate registers
            // it.
            String msg = intent.getStringExtra("msg");
            payPresenter.showChargeSuccess(msg);
        }
    };
}
