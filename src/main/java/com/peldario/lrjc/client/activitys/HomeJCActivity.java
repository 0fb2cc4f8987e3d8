/*
 * Builds the match hall screen from a title bar and a presenter-supplied content view, stacked in
 * one vertical layout, then loads the banners. The title bar's left button broadcasts a request to
 * toggle the home menu. Banner playback is stopped in onPause and resumed in onResume, so it runs
 * only while the screen is in front. A guide dialog appears on each creation until it is clicked
 * once.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

import app.presenter.HomePresenter;

import app.ui.HomeJcView;
import app.ui.TitleBarPage;

import listener.PageChangeListener;
import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.GuideJcDialog;
import com.peldario.lrjc.client.util.StatusBarUtil;

public class HomeJCActivity extends BaseFragmentActivity implements PageChangeListener, OnViewClickListener {
    private HomePresenter channelsManager;
    private TitleBarPage mainTabsManager;
    private LinearLayout mainLayout;
    private HomeJcView contentManager;
    /**
     * Holds the tab index reported through onPageChanged; it starts at 0.
     */
    private int selectedTab = 0; // 默认的tab页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        channelsManager = new HomePresenter(this);
        mainTabsManager = new TitleBarPage(this);
        // The content view comes from the presenter, so the presenter must be constructed before
        // this line.
        contentManager = channelsManager.getView();
        StatusBarUtil.setStatusBarPadding(this, mainTabsManager.getView());
        mainTabsManager.setOnViewClickListener(this);
        contentManager.setPageListener(this);
        // The title bar is added first so that it sits above the content in the vertical layout.
        mainLayout.addView(mainTabsManager.getView());
        mainLayout.addView(contentManager.getView());
        // Records the default tab 0 as the selected page.
        onPageChanged(selectedTab);
        mainTabsManager.setLeftVisible(true);
        // 加载广告图
        channelsManager.loadBanners();
        mainTabsManager.setTitle("赛事大厅");
        showGuide(); // 精彩title指引
    }

    @Override
    public void onPageChanged(int tabIndex) {
        this.selectedTab = tabIndex;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When embedded in a parent activity, the back key is handed to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
            return getParent().onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
        contentManager.stopBannerPlay();
    }

    @Override
    public void onResume() {
        super.onResume();
        contentManager.updateBannerPlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewClick(int viewId, int state) {
        if (viewId == R.id.ib_left) { // 左侧菜单点击事件
            // The extra "toggleMenu" uses the same string as both key and value.
            Intent intent = new Intent("com.peldario.lrjc.client.homemenu.open");
            intent.putExtra("toggleMenu", "toggleMenu");
            sendBroadcast(intent);
        }
    }

    public void showGuide() {
        SharedPreferences guideState = preferences;
        // The flag is stored as true only when the guide dialog is clicked, so the dialog keeps
        // appearing until then.
        if (!guideState.getBoolean("jc_guide", false)) {
            new GuideJcDialog(this, new GuideJcDialog.GuideJcListener() {
                @Override
                public void onGuideClick() {
                    preferences.edit().putBoolean("jc_guide", true).apply();
                }
            });
        }
    }

}
