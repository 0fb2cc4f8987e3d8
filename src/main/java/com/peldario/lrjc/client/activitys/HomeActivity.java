/*
 * Hosts four bottom tabs, each an activity inside the TabHost, with a left MenuDrawer holding the
 * game filter menu behind them. Every tab switch goes through TabClickListener, which closes an
 * open drawer, sets the drawer's touch mode, selects the tab by tag and checks exactly one radio
 * button. Three broadcast receivers, registered in onCreate and unregistered in onDestroy, let
 * other screens toggle the drawer, show the share popup or switch tabs by position. A userinfo tap
 * with an expired login records the current tab in pendingTab and opens login; onResume then calls
 * restoreTab. Back closes the drawer first, then needs two presses within 3 seconds to exit.
 */
package com.peldario.lrjc.client.activitys;

import android.app.TabActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import listener.OnViewClickListener;

import analytics.Analytics;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.app.ActivityStack;
import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.RedDotState;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import app.presenter.GameFilterPresenter;

import app.flow.PatchUpdater;
import app.flow.UpdateChecker;

import app.ui.HomeMenuView;

import net.simonvt.menudrawer.MenuDrawer;
import net.simonvt.menudrawer.Position;

/**
 * 项目主页面, 包含TabActivity和MenuDrawer
 */
public class HomeActivity extends TabActivity implements OnViewClickListener {

    /**
     * Bundle key under which the drawer's state is saved in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String    MENU_STATE_KEY  = "com.peldario.lrjc.client.activitys.HomeActivity.menuDrawer";

    private HomeMenuView           menuView;

    private MenuDrawer             menuDrawer;

    private TabHost                tabHost;

    /**
     * The four tab intents are created in initTabs and fixed as the content of their tabs.
     */
    private Intent                 jcIntent;

    private Intent                 buildIntent;

    private Intent                 friendIntent;

    private Intent                 userinfoIntent;

    private RadioButton            jcRadio;

    private RadioButton            buildRadio;

    private RadioButton            friendRadio;

    private RadioButton            userinfoRadio;

    /**
     * Tag of the tab that was showing when a userinfo tap was diverted to login; cleared at the
     * start of every tab click and read by restoreTab on resume.
     */
    private String                 pendingTab      = null;

    private TabClickListener       tabClickListener;

    private GameFilterPresenter    presenter;

    /**
     * Static flag set true on every onResume and false only in onDestroy; onPause leaves it
     * unchanged.
     */
    public static boolean          isForeground    = false;

    /**
     * Registered for the homemenu.open action; it toggles the drawer only when the toggleMenu
     * extra equals the literal "toggleMenu", and a missing or other value does nothing.
     */
    private BroadcastReceiver      menuReceiver    = new BroadcastReceiver() {
                                                       @Override
                                                       public void onReceive(
                                                               Context context,
                                                               Intent intent) {
                                                           String str = intent
                                                                   .getStringExtra("toggleMenu");
                                                           if (StringUtils2
                                                                   .allNotEmpty(str)) {
                                                               if ("toggleMenu"
                                                                       .equals(str)) {
                                                                   menuDrawer
                                                                           .toggleMenu();
                                                               }
                                                           }
                                                       }
                                                   };

    /**
     * Registered for the share action; it fills the shared popup and shows it at the bottom of
     * tabHost.
     */
    private BroadcastReceiver      shareReceiver   = new BroadcastReceiver() {

                                                       @Override
                                                       public void onReceive(
                                                               Context context,
                                                               Intent intent) {
                                                           // Defaults to false, so a broadcast without this
                                                           // extra gets the general OTHER share texts.
                                                           boolean isTopicShare = intent
                                                                   .getBooleanExtra("isTopicShare",
                                                                           false);
                                                           SharePopupWindow sharePopupWindow = SharePopupWindow
                                                                   .getInstance(HomeActivity.this);

                                                           if (isTopicShare) {
                                                               // 创建图片分享框
                                                               sharePopupWindow
                                                                       .showWithImageRes(
                                                                               "快来帮我点赞 我要当名人",
                                                                               "每周话题吐槽，更有点赞排行，有人偷偷搭讪哦",
                                                                               R.mipmap.share_icon,
                                                                               "http://share.example/huodong/share_down/index.html",
                                                                               SharePopupWindow.ShareType.TOPIC);
                                                           } else {
                                                               sharePopupWindow
                                                                       .showWithImageRes(
                                                                               "星辰战场",
                                                                               "电竞资讯一手掌握，赛事竞猜豪礼缤纷",
                                                                               R.mipmap.share_icon,
                                                                               "http://share.example/huodong/share_down/index.html",
                                                                               SharePopupWindow.ShareType.OTHER);
                                                           }
                                                           // 显示分享框
                                                           sharePopupWindow
                                                                   .showAtLocation(
                                                                           tabHost,
                                                                           Gravity.BOTTOM,
                                                                           0, 0);

                                                       }
                                                   };

    /**
     * Registered for the module-select action; the position extra, default 0, picks the tab: 0 jc,
     * 1 build, 2 friend, 3 userinfo, and any other value is ignored.
     */
    private BroadcastReceiver      moduleReceiver  = new BroadcastReceiver() {

                                                       @Override
                                                       public void onReceive(
                                                               Context context,
                                                               final Intent intent) {
                                                           // 获取position
                                                           final int position = intent
                                                                   .getIntExtra(
                                                                           "position",
                                                                           0);
                                                           switch (position) {
                                                           case 0:
                                                               // Calls the listener directly with the view, so a
                                                               // broadcast goes through the same checks and radio
                                                               // updates as a real tap.
                                                               tabClickListener
                                                                       .onClick(jcRadio);
                                                               break;

                                                           case 1:
                                                               tabClickListener
                                                                       .onClick(buildRadio);
                                                               // The child broadcast is posted 100 ms later instead
                                                               // of sent in this call, so it goes out after the
                                                               // switch to the build tab.
                                                               new Handler()
                                                                       .postDelayed(
                                                                               new Runnable() {

                                                                                   @Override
                                                                                   public void run() {
                                                                                       // position_child, default 0, is forwarded as
                                                                                       // position under the dzptimebet module-select
                                                                                       // action.
                                                                                       int childPosition = intent
                                                                                               .getIntExtra(
                                                                                                       "position_child",
                                                                                                       0);
                                                                                       Intent intent_base = new Intent(
                                                                                               "com.peldario.lrjc.client.dzptimebet.module.select");
                                                                                       intent_base
                                                                                               .putExtra(
                                                                                                       "position",
                                                                                                       childPosition);
                                                                                       HomeActivity.this
                                                                                               .sendBroadcast(intent_base);
                                                                                   }
                                                                               },
                                                                               100);
                                                               break;
                                                           case 2:
                                                               // Passes the friendTab layout, not friendRadio,
                                                               // because onClick dispatches on the rl_friend id.
                                                               tabClickListener
                                                                       .onClick(friendTab);
                                                               // After 50 ms, all extras of the received intent,
                                                               // position included, are re-sent under the
                                                               // show.community action.
                                                               new Handler()
                                                                       .postDelayed(
                                                                               new Runnable() {

                                                                                   @Override
                                                                                   public void run() {
                                                                                       Intent intent_base = new Intent(
                                                                                               "com.peldario.lrjc.client.show.community");
                                                                                       intent_base
                                                                                               .putExtras(intent
                                                                                                       .getExtras());
                                                                                       HomeActivity.this
                                                                                               .sendBroadcast(intent_base);
                                                                                   }
                                                                               },
                                                                               50);
                                                               break;

                                                           case 3:
                                                               // Position 3 goes through the same login check as a
                                                               // tap, so an expired login opens LoginActivity
                                                               // instead of the tab.
                                                               tabClickListener
                                                                       .onClick(userinfoTab);
                                                               break;

                                                           default:
                                                               break;
                                                           }

                                                       }
                                                   };

    /**
     * userinfoIcon is the red-dot indicator whose visibility updateRedDot sets.
     */
    private ImageView              friendIcon, userinfoIcon;

    private RelativeLayout         friendTab, userinfoTab;

    // 退出计时
    private long                   lastBackTime    = 0;

    // 判断是否弹出提示更新框
    private UpdateChecker          updateChecker;

    /**
     * Opened in onCreate before initViews, because initViews ends with updateRedDot, which reads
     * it.
     */
    private SharedPreferences      prefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pushed onto ActivityStack so that exitOnBack can finish every stacked activity.
        ActivityStack.getInstance().push(this);
        setContentView(R.layout.activity_home);
        StatusBarUtil.setStatusBarColor(this, R.color.title_bg);
        prefs = getSharedPreferences("com.peldario.lrjc.client", 0);
        // Update and patch checks only run when the launching intent carries update=true;
        // otherwise updateChecker stays null.
        if (getIntent().getBooleanExtra("update", false)) {
            // 检查更新
            updateChecker = new UpdateChecker(this, false,
                    new UpdateChecker.UpdateListener() {
                        @Override
                        public void onUpdateResult(boolean mustUpdate) {
                            // Stores whether the update is mandatory under update_soft in the same
                            // preferences file that prefs opens.
                            getSharedPreferences(
                                    "com.peldario.lrjc.client", 0)
                                            .edit()
                                            .putBoolean(
                                                    "update_soft",
                                                    mustUpdate)
                                            .commit();
                        }
                    });
            updateChecker.startRequest();
            // 检查补丁
            new PatchUpdater(this).checkUpdate();
        }
        // initTabs must run first: initViews hands tabHost to the drawer as its content, and
        // tabHost is only assigned in initTabs.
        initTabs();
        initViews();
        IntentFilter menuToggleFilter = new IntentFilter(
                "com.peldario.lrjc.client.homemenu.open");
        registerReceiver(menuReceiver, menuToggleFilter);
        IntentFilter shareFilter = new IntentFilter("com.peldario.lrjc.client.share");
        registerReceiver(shareReceiver, shareFilter);
        IntentFilter moduleFilter = new IntentFilter(
                "com.peldario.lrjc.client.home.module.select");
        registerReceiver(moduleReceiver, moduleFilter);
    }

    /**
     * Builds the filter menu from the presenter, looks up the tab views, wires them to one shared
     * TabClickListener and sets up the drawer.
     */
    private void initViews() {
        presenter = new GameFilterPresenter(this);
        menuView = presenter.getView();
        menuView.setOnViewClickListener(this);

        tabClickListener = new TabClickListener();

        // 底部Tab
        friendTab = (RelativeLayout) findViewById(R.id.rl_friend);
        userinfoTab = (RelativeLayout) findViewById(R.id.rl_userinfo);
        friendIcon = (ImageView) findViewById(R.id.iv_friend);
        userinfoIcon = (ImageView) findViewById(R.id.iv_userinfo);

        jcRadio = (RadioButton) findViewById(R.id.rb_jc);
        buildRadio = (RadioButton) findViewById(R.id.rb_build);
        friendRadio = (RadioButton) findViewById(R.id.rb_friend);
        userinfoRadio = (RadioButton) findViewById(R.id.rb_userinfo);

        // 设置监听器
        jcRadio.setOnClickListener(tabClickListener);
        buildRadio.setOnClickListener(tabClickListener);
        friendTab.setOnClickListener(tabClickListener);
        userinfoTab.setOnClickListener(tabClickListener);

        // The drawer sits behind the content on the left; its content is tabHost and its menu is
        // the filter view.
        menuDrawer = MenuDrawer.attach(this, MenuDrawer.Type.BEHIND, Position.LEFT,
                1);
        menuDrawer.setContentView(tabHost);
        menuDrawer.setMenuView(menuView.getView());

        // The menu width comes from the slidingmenu_offset dimension, cast from float to whole
        // pixels.
        menuDrawer.setMenuSize((int) getResources()
                .getDimension(R.dimen.slidingmenu_offset));
        // The jc tab uses touch mode 1 and every other tab 0, the same values TabClickListener
        // sets on each switch.
        menuDrawer.setTouchMode(1);
        menuDrawer.setDropShadowEnabled(false);
        menuDrawer.setDropShadowColor(Color.GREEN);
        // The library refuses setDrawerIndicatorEnabled until setupUpIndicator has been called.
        menuDrawer.setupUpIndicator(this);
        menuDrawer.setDrawerIndicatorEnabled(true);
        // 判断是否有红点提示
        updateRedDot();
    }

    /**
     * Each tab launches its own activity; the tags set here are the ones TabClickListener,
     * restoreTab and the userinfo login check compare against.
     */
    private void initTabs() {
        tabHost = getTabHost();
        jcIntent = new Intent(this, HomeJCActivity.class);
        // The build tab hosts LuckyPanActivity.
        buildIntent = new Intent(this, LuckyPanActivity.class);
        friendIntent = new Intent(this, HomeFriendActivity.class);
        userinfoIntent = new Intent(this, HomeUserinfoActivity.class);

        tabHost.addTab(createTab("jc_tab", R.string.home_jc,
                R.drawable.selector_home_jc, jcIntent));
        tabHost.addTab(createTab("build_tab", R.string.home_build,
                R.drawable.selector_home_build, buildIntent));
        tabHost.addTab(createTab("friend_tab", R.string.home_friend,
                R.drawable.selector_home_found, friendIntent));
        tabHost.addTab(createTab("userinfo_tab", R.string.home_userinfo,
                R.drawable.selector_home_user, userinfoIntent));
        // jc_tab is shown first, matching the touch mode set in initViews.
        tabHost.setCurrentTabByTag("jc_tab");
    }

    /**
     * Builds a tab spec whose indicator takes its label and icon from resources and whose content
     * is the given activity intent.
     */
    private TabHost.TabSpec createTab(String tag, int indicatorId, int drawableId,
            Intent intent) {
        return tabHost.newTabSpec(tag)
                .setIndicator(getString(indicatorId),
                        getResources().getDrawable(drawableId))
                .setContent(intent);
    }

    /**
     * Shared click handler for all tab switches, whether from a tap, moduleReceiver or restoreTab;
     * it dispatches on the clicked view's id.
     */
    private class TabClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // An open drawer is closed before any switch so the chosen tab is not left covered.
            if (menuDrawer.isMenuVisible()) {
                menuDrawer.toggleMenu();
            }
            // pendingTab is cleared on every click, so only the login diversion below leaves it
            // set.
            pendingTab = null;
            switch (v.getId()) {
            case R.id.rb_jc:
                menuDrawer.setTouchMode(1);
                tabHost.setCurrentTabByTag("jc_tab");
                // Each branch sets all four radios so exactly one stays checked.
                jcRadio.setChecked(true);
                buildRadio.setChecked(false);
                friendRadio.setChecked(false);
                userinfoRadio.setChecked(false);
                break;

            case R.id.rb_build:
                menuDrawer.setTouchMode(0);
                tabHost.setCurrentTabByTag("build_tab");
                jcRadio.setChecked(false);
                buildRadio.setChecked(true);
                friendRadio.setChecked(false);
                userinfoRadio.setChecked(false);
                EventReporter.reportEvent(HomeActivity.this,
                        "Hunting_gold_tap");
                break;

            case R.id.rl_friend:
                menuDrawer.setTouchMode(0);
                tabHost.setCurrentTabByTag("friend_tab");
                jcRadio.setChecked(false);
                buildRadio.setChecked(false);
                friendRadio.setChecked(true);
                userinfoRadio.setChecked(false);
                EventReporter.reportEvent(HomeActivity.this,
                        "discover_tap");
                break;

            case R.id.rl_userinfo:
                // "userinfo_tab".endsWith(tag) is true only when the tag is a suffix of that
                // literal; among the four tags that is only userinfo_tab, so an expired login
                // already on the userinfo tab skips login.
                if (presenter.isLoginExpired()
                        && !"userinfo_tab"
                                .endsWith(tabHost.getCurrentTabTag())) {
                    // Example: tapping userinfo on build_tab while expired stores build_tab,
                    // leaves the tab unchanged and opens LoginActivity.
                    pendingTab = tabHost.getCurrentTabTag();
                    Intent intent = new Intent(HomeActivity.this,
                            LoginActivity.class);
                    startActivity(intent);
                } else {
                    menuDrawer.setTouchMode(0);
                    tabHost.setCurrentTabByTag("userinfo_tab");
                    jcRadio.setChecked(false);
                    buildRadio.setChecked(false);
                    friendRadio.setChecked(false);
                    userinfoRadio.setChecked(true);
                    EventReporter.reportEvent(HomeActivity.this,
                            "my_tap");
                }

                break;

            default:
                break;
            }
        }
    }

    /**
     * Each filter menu row passes a fixed number to presenter.toggleGame; any other id is ignored.
     */
    @Override
    public void onViewClick(int id, int position) {
        switch (id) {
        case R.id.ll_menu_lol:
            presenter.toggleGame(1);
            break;
        case R.id.ll_menu_dota:
            presenter.toggleGame(2);
            break;
        case R.id.ll_menu_hs:
            presenter.toggleGame(3);
            break;
        case R.id.ll_menu_car:
            presenter.toggleGame(21);
            break;
        default:
            break;
        }
    }

    /**
     * Runs on every resume. Still expired after coming back, e.g. login was left: pendingTab is
     * reselected, putting back the tab that was showing. Logged in: a set pendingTab sends the
     * user on to the userinfo tab. Either click clears pendingTab, and null or empty does nothing.
     */
    private void restoreTab() {
        if (presenter.isLoginExpired()) {
            if (StringUtils2.allNotEmpty(pendingTab)) {
                if ("jc_tab".equals(pendingTab)) {
                    tabClickListener.onClick(jcRadio);
                } else if ("build_tab".equals(pendingTab)) {
                    tabClickListener.onClick(buildRadio);
                } else if ("friend_tab".equals(pendingTab)) {
                    tabClickListener.onClick(friendTab);
                } else if ("userinfo_tab".equals(pendingTab)) {
                    tabClickListener.onClick(userinfoTab);
                }
            }
        } else {
            // 如果不为空的话就跳转到userinfo首页
            if (StringUtils2.allNotEmpty(pendingTab)) {
                tabClickListener.onClick(userinfoTab);
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reads the drawer state stored under MENU_STATE_KEY by onSaveInstanceState.
        menuDrawer
                .restoreState(savedInstanceState.getParcelable(MENU_STATE_KEY));

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(MENU_STATE_KEY,
                menuDrawer.saveState());
    }

    @Override
    public void onResume() {
        super.onResume();
        // restoreTab runs before the flag and red dot update, including on return from the
        // LoginActivity opened by the userinfo tab.
        restoreTab();
        isForeground = true;
        // The red dot is refreshed on every resume, so a change in the stored state shows when the
        // user returns.
        updateRedDot();
        Analytics.onPageStart(getClass().getSimpleName());
        Analytics.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(getClass().getSimpleName());
        Analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isForeground = false;
        // Each receiver registered in onCreate is unregistered here, matching the three
        // registerReceiver calls.
        unregisterReceiver(menuReceiver);
        unregisterReceiver(shareReceiver);
        unregisterReceiver(moduleReceiver);
        // updateChecker only exists when onCreate saw update=true.
        if (updateChecker != null) {
            updateChecker.unbindUpdateService();
        }
        SharePopupWindow.getInstance(this).dismissInstance();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back is always consumed here: an open drawer is closed, otherwise exitOnBack decides
        // whether to quit.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuDrawer.isMenuVisible()) {
                menuDrawer.closeMenu();
            } else {
                exitOnBack();
            }
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    /**
     * Double-press exit. First press at 10000 ms stores the time and shows the toast; a second
     * press at 12500 ms (2500 ≤ 3000) exits; a second press at 14000 ms (4000 > 3000) shows the
     * toast again and restarts the window from 14000.
     */
    public void exitOnBack() {
        String prompt = "再按一次返回键将退出" + this.getString(R.string.app_name);
        if (lastBackTime == 0) {// 第一次
            lastBackTime = System.currentTimeMillis();
            ToastUtils.showStyledToast(this, prompt,
                    1);
        } else if (System.currentTimeMillis() - lastBackTime <= 3000) {// 两次在3秒以内
            finish();
            // Finishes every stacked activity, then flushes pending events and cancels any toast.
            ActivityStack.getInstance().finishAllActivities();
            EventReporter.flushEvents(this);
            ToastUtils.cancelToast();
        } else {
            // 两次间隔超过3秒
            ToastUtils.showStyledToast(this, prompt,
                    1);
            lastBackTime = System.currentTimeMillis();
        }
    }

    /**
     * Shows or hides the userinfo red dot from the state RedDotState reads out of prefs.
     */
    public void updateRedDot() {
        if (RedDotState.isRedDotShown(prefs)) {
            userinfoIcon.setVisibility(View.VISIBLE);
        } else {
            userinfoIcon.setVisibility(View.GONE);
        }
    }

}
