/*
 * Shows the user's balance card under a title bar without a back button and routes three buttons
 * to the lucky wheel page, the time-bet home and the shop. The shop needs a login: with an expired
 * login the clicked id is kept in pendingId and LoginActivity starts for request 1111, and a
 * RESULT_OK for that code reloads the balance and replays the click. onResume either reloads or
 * just shows the balance, depending on loginRedirect, which only the successful shop branch sets.
 */
package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StatusBarUtil;

import app.presenter.UserBalancePresenter;

import app.ui.BuildBalancePage;
import app.ui.TitleBarPage;

public class HomeBuildActivity extends BaseActivity implements
        OnViewClickListener {

    private BuildBalancePage buildView;

    private TitleBarPage titleBar;

    private UserBalancePresenter presenter;

    /**
     * View id of the click waiting on login; set to -1 once the shop is opened.
     */
    private int pendingId;

    /**
     * Reset at the start of every onViewClick and set only when the shop opens, so each resume
     * until the next click reloads the balance instead of just showing it.
     */
    private boolean loginRedirect = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LinearLayout container = (LinearLayout) findViewById(R.id.ll_main);

        presenter = new UserBalancePresenter(this);

        //创建view
        titleBar = new TitleBarPage(this);
        buildView = presenter.getCardView();

        // Pads the title bar for the status bar before it is added to the container.
        StatusBarUtil.setTitleBarPadding(this, titleBar.getView());

        //设置监听
        buildView.setOnViewClickListener(this);
        titleBar.setOnViewClickListener(this);

        //设置header
        container.addView(titleBar.getView());
        //设置页面
        container.addView(buildView.getView());

        //设置头标题
        titleBar.setTitle("捕金");
        // The back button is hidden, so bt_back is not handled in onViewClick.
        titleBar.setBackVisible(false);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When this activity has a parent, the back key goes to the parent's onKeyDown instead of
        // this activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (getParent() != null)) {
            return getParent().onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewClick(int id, int position) {

        loginRedirect = false;

        switch (id) {
            // Opening the wheel or time-bet page leaves loginRedirect false, so returning only
            // shows the balance.
            case R.id.ib_lucky_pan: {
                // 打开转盘页面
                startActivity(new Intent(this, LuckyPanActivity.class));
                overrideSlideInTransition();

                // #发现-转盘的点击量
                EventReporter.reportEvent(HomeBuildActivity.this,
                        "turntable_enter");
            }
            break;
            case R.id.ib_time_bet:
                //跳转到拼段位界面
                Intent intentDB = new Intent();
                intentDB.setClass(this, TimeBetHomeActivity.class);
                startActivity(intentDB);
                overrideSlideInTransition();
                //加统计事件, 拼段位点击量
                EventReporter.reportEvent(HomeBuildActivity.this,
                        "time_bet_enter");
                break;
            case R.id.tv_goto_shop: {
                // pendingId records tv_goto_shop so onActivityResult can replay this same click
                // after login.
                if (presenter.isLoginExpired()) {
                    pendingId = id;
                    startActivityForResult(new Intent(this, LoginActivity.class), 1111);
                    overrideSlideInTransition();
                } else {
                    loginRedirect = true;
                    pendingId = -1;
                    //跳转到积分兑换页面
                    Intent intent = new Intent(this, ShopActivity.class);
                    intent.putExtra("type", "shop");
                    startActivity(intent);
                    overrideSlideInTransition();
                    //加统计事件
                    EventReporter.reportEvent(HomeBuildActivity.this,
                            "prize_mall_enter");
                }
                break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loginRedirect) {
            presenter.loadBalance();
        } else {
            presenter.showBalance();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful login for request 1111 replays the click; a cancelled login does
        // nothing.
        if (resultCode == Activity.RESULT_OK
                && requestCode == 1111) {
            presenter.loadBalance();
            // Replays the pending click with position 0: if the presenter now reports a valid
            // login the shop opens, otherwise login starts again.
            onViewClick(pendingId, 0);
        }
    }
}
