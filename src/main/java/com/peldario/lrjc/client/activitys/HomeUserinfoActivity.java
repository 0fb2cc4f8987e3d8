/*
 * Shows the user account screen, a title bar with a settings button above a page view supplied by
 * UserAccountPage. onViewClick routes every tap. Settings, ranking, about, customer service and
 * account binding open without a login check; every other id needs an unexpired login. When the
 * login has expired, the tapped id is kept in pendingMenuId and LoginActivity starts with request
 * code 1111. A successful login only sets loginResultPending, and retryPendingAction then replays
 * the saved tap once. onResume refreshes the page and, when the user is logged in, reloads the
 * user info and rank.
 */
package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import app.presenter.UserAccountPage;

import app.ui.TitleBarPage;
import app.ui.UserInfoPage;

import listener.OnViewClickListener;

import com.easemob.chat.activity.ChatLoginActivity;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.GuideDialog;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.RedDotState;
import com.peldario.lrjc.client.util.StatusBarUtil;

/**
 * 主页用户信息view.
 */
public class HomeUserinfoActivity extends BaseActivity implements OnViewClickListener {
    private LinearLayout mainLayout;
    private TitleBarPage userInfoManager;
    private UserInfoPage contentManager;
    private UserAccountPage userManager;
    /**
     * Set by a successful login result and cleared at the start of every onViewClick, so a replay
     * runs at most once.
     */
    private boolean loginResultPending = false;
    /**
     * Set to -1 after a tap that was handled while logged in.
     */
    private int pendingMenuId; // 用户登录后需要跳转到的页面id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        userInfoManager = new TitleBarPage(this);
        userManager = new UserAccountPage(this);
        contentManager = userManager.getPageView();
        StatusBarUtil.setStatusBarPadding(this, userInfoManager.getView());
        userInfoManager.setOnViewClickListener(this);
        contentManager.setOnViewClickListener(this);
        mainLayout.addView(userInfoManager.getView());
        mainLayout.addView(contentManager.getView());
        // The page has no back button; the right button opens settings.
        userInfoManager.setBackVisible(false);
        userInfoManager.setRightVisible(true);
        userInfoManager.setTitle("我");
        showGuide();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
            return getParent().onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onViewClick(int viewId, int state) {
        // Cleared first, so a replay through retryPendingAction cannot repeat itself.
        loginResultPending = false;
        if (viewId == R.id.ll_about || viewId == R.id.ib_right
                || viewId == R.id.ll_service || viewId == R.id.ll_ranking
                || viewId == R.id.iv_yk_bind) { // 这些功能不需要登录
            switch (viewId) {
                case R.id.ib_right:
                    startActivity(new Intent(this, SettingActivity.class));
                    overrideSlideInTransition();
                    break;
                case R.id.ll_ranking: { // 排名
                    // The ranking page always opens; the user extras are added only when the login
                    // is valid and a user message is loaded.
                    Intent intent = new Intent(this, RankingActivity.class);
                    if (!userManager.isLoginExpired()) {
                        TResResultUserMessage msg = userManager.getUserMessage();
                        if (msg != null) {
                            TResResultUserMessageData data = msg.getData();
                            intent.putExtra("user_img", data.getImgUrl());
                            intent.putExtra("user_vip_exprience", data.getExperience());
                            intent.putExtra("user_match_coin", data.getMatchGold());
                            intent.putExtra("jclevel", userManager.getRank());
                            intent.putExtra("viplevel", userManager.getRankDesc());
                            // The login was already checked just above, so this extra is true
                            // whenever it is set.
                            intent.putExtra("showUserView", !userManager.isLoginExpired()); // 若此时未登录，则不显示用户信息
                        }
                    }
                    startActivity(intent);
                    overrideSlideInTransition();
                    EventReporter.reportEvent(this, "LIST_tap");
                    break;
                }
                case R.id.ll_about: // 关于
                    startActivity(new Intent(this, AboutActivity.class));
                    overrideSlideInTransition();
                    break;
                case R.id.ll_service: // 客服
                    startActivity(new Intent(this, ChatLoginActivity.class));
                    EventReporter.reportEvent(this, "contact_company");
                    break;
                case R.id.iv_yk_bind:
                    // The login dialog opens from this branch without any expiry check.
                    userManager.showLoginDialog();
                    break;
            }
        } else if (userManager.isLoginExpired()) {
            // 保存用户跳转的页面意图
            pendingMenuId = viewId;
            // Request code 1111 is the one onActivityResult checks.
            startActivityForResult(new Intent(this, LoginActivity.class), 1111);
            overrideSlideInTransition();
        } else {
            // Logged in, so nothing is left pending.
            pendingMenuId = -1;
            switch (viewId) {
                case R.id.civ_user: // 个人资料
                    // PersonDataActivity opens even without a loaded message, just without user
                    // extras; "isOwn" marks the profile as the user's own.
                    Intent intent = new Intent(this, PersonDataActivity.class);
                    TResResultUserMessage msg1 = userManager.getUserMessage();
                    if (msg1 != null) {
                        TResResultUserMessageData data = msg1.getData();
                        intent.putExtra("user_id", data.getUserid());
                        intent.putExtra("user_name", data.getNickName());
                        intent.putExtra("user_img", data.getImgUrl());
                        intent.putExtra("isOwn", true);
                    }
                    startActivity(intent);
                    overrideSlideInTransition(); // 页面切换
                    break;
                case R.id.tv_charge:
                    startActivity(new Intent(this, ChargeActivity.class));
                    overrideSlideInTransition();
                    break;
                case R.id.ll_user_money: { // 金币信息
                    startActivity(new Intent(this, WealthCoinActivity.class));
                    overrideSlideInTransition();
                    EventReporter.reportEvent(this, "myGold_record");
                    break;
                }
                case R.id.ll_user_yuanbao: { // 元宝信息
                    startActivity(new Intent(this, WealthYBActivity.class));
                    overrideSlideInTransition();
                    break;
                }
                case R.id.ll_income: {
                    // 收益信息
                    startActivity(new Intent(this, MyEarningsActivity.class));
                    overrideSlideInTransition();
                    EventReporter.reportEvent(this, "my_income");
                    break;
                }
                case R.id.ll_shop: {
                    // 商城,跳转
                    Intent intentshop = new Intent(this, ShopActivity.class);
                    intentshop.putExtra("type", "shop");
                    startActivity(intentshop);
                    overrideSlideInTransition();
                    EventReporter.reportEvent(this, "mall_commodity");
                    break;
                }
                case R.id.ll_shangjin_record: {
                    // 任务, 跳转
                    startActivity(new Intent(this, MissionActivity.class));
                    overrideSlideInTransition();
                    EventReporter.reportEvent(this, "my_task");
                    break;
                }
                case R.id.ll_my_collection: {
                    // 收藏
                    startActivity(new Intent(this, MyCollectionActivity.class));
                    overrideSlideInTransition();
                    break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page is refreshed first; user data and rank are loaded only while the login is
        // valid.
        userManager.refreshPage();
        if (!userManager.isLoginExpired()) {
            userManager.loadUserInfo(true);
            userManager.loadRank(); // 加载用户排名
        }
        // The red dot's visibility is read from preferences each time the screen resumes.
        contentManager.setRedDotVisible(RedDotState.isRedDotShown(preferences)); // 检查是否显示红点
    }

    public void retryPendingAction() {
        // Replays the saved id with state 0. Because onViewClick clears the flag, a second call
        // does nothing until the next successful login.
        if (loginResultPending) onViewClick(pendingMenuId, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled login or any other request leaves the flag false, so nothing is replayed.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            loginResultPending = true;
        }
    }

    public void showGuide() {
        SharedPreferences guideState = preferences;
        if (!guideState.getBoolean("user_guide", false)) {
            new GuideDialog(this, new GuideDialog.GuideListener() {
                @Override
                public void onGuideClick() {
                    preferences.edit().putBoolean("user_guide", true).apply();
                }
            });
        }
    }

}
