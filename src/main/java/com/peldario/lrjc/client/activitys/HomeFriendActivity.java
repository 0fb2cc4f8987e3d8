/*
 * Shows a channel news screen and a community screen in one container, swapping fragments when the
 * title buttons are tapped. onCreate first adds the community fragment. It then loads the selected
 * channels from the store, builds one tab per channel in a horizontal strip and caches one
 * InformationFragment per channel name. Last, it replaces the container with the fragment for
 * selectedIndex. Two broadcast receivers, registered in onCreate and unregistered in onDestroy,
 * rebuild the channels after a change and switch screens on request. Opening the publish screen
 * requires a stored login record less than three days old.
 */
package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.channel.ChannelManager;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.dialog.GuideFoundDialog;
import com.peldario.lrjc.client.fragment.CommunityFragment;
import com.peldario.lrjc.client.fragment.InformationFragment;
import com.peldario.lrjc.client.type.ChannelItem;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 首页中的资讯Activity.
 */
public class HomeFriendActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Request codes for startActivityForResult; onActivityResult tells publish results and login
     * results apart by them.
     */
    public static final int REQUEST_PUBLISH = 1000;
    public static final int REQUEST_LOGIN = 1001;
    private ImageButton informationButton, communityButton, editButton;
    private HorizontalScrollView scrollView;
    private LinearLayout contentLayout;
    private LinearLayout communityTitleLayout, informationTitleLayout;
    private CommunityFragment communityFragment;
    private LinearLayout moreColumnsLayout;
    /**
     * Replaced as a whole by loadChannels; a channel's index here equals its tab's view id and its
     * child position in contentLayout.
     */
    private ArrayList<ChannelItem> channels = new ArrayList<ChannelItem>();
    /**
     * Set to one fifth of the screen width so about five tabs fit across; for example, a 1080 px
     * screen gives 216 px tabs.
     */
    private int itemWidth = 0; // 每一个Item的宽度
    /**
     * Index of the highlighted tab and of the news fragment shown; clamped in buildChannelTabs and
     * set by scrollToTab.
     */
    private int selectedIndex = 0; // 滚动条滚动到某个item的值，根据这个值计算偏移量
    /**
     * Keyed by channel name, so a channel keeps its fragment across channel rebuilds, and channels
     * with the same name share one fragment; entries for channels no longer selected are kept.
     */
    private Map<String, InformationFragment> fragments = new HashMap<String, InformationFragment>();//正常资讯页fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_friend);

        // Must run before refreshChannels, because buildChannelTabs sizes every tab with
        // itemWidth.
        itemWidth = DensityUtil.getScreenWidth(this) / 5;
        initViews();
        // The community fragment is added first and put on the back stack; the
        // showInformationFragment call below then replaces it, so the news fragment is what shows
        // at start.
        setupCommunityFragment();
        // Padding goes on the common parent of both title layouts, so either title stays clear of
        // the status bar.
        StatusBarUtil.setStatusBarPadding(this, (View) communityTitleLayout.getParent());
        refreshChannels();
        showInformationFragment(selectedIndex);

        // 定制刷新Receiver
        IntentFilter refreshFilter = new IntentFilter("com.peldario.lrjc.client.channel.changed");
        // Both receivers registered here are unregistered in onDestroy; the two calls must stay
        // paired.
        registerReceiver(refreshReceiver, refreshFilter);
        // 定制显示资讯页Receiver
        IntentFilter receiverFilter = new IntentFilter("com.peldario.lrjc.client.show.community");
        registerReceiver(showCommunityReceiver, receiverFilter);

        showGuide(); // 论坛功能引导
    }

    private void initViews() {
        communityTitleLayout = (LinearLayout) findViewById(R.id.ll_title_community);
        informationTitleLayout = (LinearLayout) findViewById(R.id.ll_title_information);
        scrollView = (HorizontalScrollView) findViewById(R.id.horizontalScrollView);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        moreColumnsLayout = (LinearLayout) findViewById(R.id.ll_more_columns);
        communityButton = (ImageButton) findViewById(R.id.ib_community);
        informationButton = (ImageButton) findViewById(R.id.ib_information);
        editButton = (ImageButton) findViewById(R.id.ib_edit);

        moreColumnsLayout.setOnClickListener(this);
        informationButton.setOnClickListener(this);
        communityButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    private void setupCommunityFragment() {
        communityFragment = new CommunityFragment();

        // commitAllowingStateLoss lets the transaction run even after state has been saved, at the
        // cost of it not being restored later.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, communityFragment)
                .addToBackStack(null)
                .commitAllowingStateLoss();
        communityTitleLayout.setVisibility(View.GONE);
        informationTitleLayout.setVisibility(View.VISIBLE);
        editButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(refreshReceiver);
        unregisterReceiver(showCommunityReceiver);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When this activity is embedded in a parent activity, the back key is handed to the
        // parent so that the parent decides what back does.
        if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
            return getParent().onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_edit:
                // No login, or a login older than three days, opens LoginActivity first;
                // onActivityResult then opens PublishActivity if the login succeeded.
                if (isLoginExpired()) {
                    startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
                } else {
                    Intent intent = new Intent(this, PublishActivity.class);
                    startActivityForResult(intent, REQUEST_PUBLISH);
                    EventReporter.reportEvent(this, "community_wirte");
                }
                // Applied in both branches, after whichever activity was started.
                overrideSlideInTransition();
                break;
            case R.id.ll_more_columns:
                startActivity(new Intent(this, ChannelActivity.class));
                overrideSlideInTransition();
                break;
            case R.id.ib_information:
                // This branch puts the community fragment in the container and shows the edit
                // button; replace removes whichever news fragment was there.
                communityTitleLayout.setVisibility(View.VISIBLE);
                informationTitleLayout.setVisibility(View.GONE);
                editButton.setVisibility(View.VISIBLE);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.container, communityFragment)
                        .commitAllowingStateLoss();
                break;
            case R.id.ib_community:
                // Shows the news fragment for the last selected tab; the edit button's visibility
                // is left as it was.
                communityTitleLayout.setVisibility(View.GONE);
                informationTitleLayout.setVisibility(View.VISIBLE);
                showInformationFragment(selectedIndex);
                EventReporter.reportEvent(this, "community_tap");
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_PUBLISH) {
                // After a successful publish, the community feed is reloaded so the new post
                // appears.
                communityFragment.getPresenter().reloadDynamics();
            } else if (requestCode == REQUEST_LOGIN) {
                // The login screen can return OK while the stored record still fails the check; in
                // that case nothing opens.
                if (!isLoginExpired()) {
                    Intent intent = new Intent(this, PublishActivity.class);
                    startActivityForResult(intent, REQUEST_PUBLISH);
                    overrideSlideInTransition();
                    EventReporter.reportEvent(this, "community_wirte");
                }
            }
        }
    }

    // 判断登录信息是否过期
    public boolean isLoginExpired() {
        // Reads the object stored under "login"; a missing record or a zero time counts as
        // expired.
        SaveData data = (SaveData) appUtils.getObject("login");
        if (data == null) return true;
        long loginTime = data.getTime();
        if (loginTime == 0) return true;
        // The limit is three days in ms: 3*24*60*60*1000 = 259,200,000, which fits in an int. A
        // login 80 hours old gives 288,000,000, which is over the limit, so it is expired; exactly
        // 72 hours is not, because the comparison is strict.
        return DateUtils.currentTimeMillis() - loginTime > 3 * 24 * 60 * 60 * 1000;
    }

    /**
     * The order matters: channels come first, then the tabs, which also clamp selectedIndex, and
     * then the fragments keyed by the new names.
     */
    private void refreshChannels() {
        loadChannels();
        buildChannelTabs();
        createInformationFragments();
    }

    private void loadChannels() {
        // The cast assumes the store hands back an ArrayList.
        channels = (ArrayList<ChannelItem>) ChannelManager.forStore(LRJCApplication.getDbHelper()).getSelectedChannels();
    }

    // 构造频道tab
    private void buildChannelTabs() {
        // Old tabs are removed first, so a rebuild after a channel change does not duplicate them.
        contentLayout.removeAllViews();
        int count = channels.size();
        // For example, selectedIndex 6 with 4 channels left becomes 3; with no channels it becomes
        // -1.
        selectedIndex = selectedIndex <= count - 1 ? selectedIndex : count - 1; // 改变频道后，防止selectedIndex越界
        for (int i = 0; i < count; i++) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.leftMargin = 5;
            params.rightMargin = 5;
            // 设置item的布局
            TextView itemText = new TextView(this);
            itemText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            itemText.setTextColor(Color.WHITE);
            itemText.setGravity(Gravity.CENTER);
            // The view id equals the position, the same index used in channels and in
            // contentLayout.
            itemText.setId(i);
            itemText.setText(channels.get(i).getName());

            if (selectedIndex == i) { // 设置高亮显示
                itemText.setTextColor(Color.parseColor("#fded24"));
            }
            // Walks every tab, dims all but the clicked one and highlights that one; scrollToTab
            // then sets selectedIndex before the fragment and the event name are looked up.
            itemText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 0; j < contentLayout.getChildCount(); j++) {
                        TextView localChild = (TextView) contentLayout.getChildAt(j);
                        if (localChild != v) {// localChild集体设置暗淡
                            localChild.setTextColor(Color.WHITE);
                        } else {
                            localChild.setTextColor(Color.parseColor("#fded24"));
                            // Must come before showInformationFragment, since scrollToTab is what
                            // stores the new selectedIndex.
                            scrollToTab(j);
                            showInformationFragment(selectedIndex);
                            // 点击频道后统计
                            String name = channels.get(selectedIndex).getName();
                            // Only these fixed channel names send a statistics event; taps on
                            // other channels send none.
                            if ("头条".equals(name)) {
                                EventReporter.reportEvent(HomeFriendActivity.this, "tag_top");
                            } else if ("英雄联盟".equals(name)) {
                                EventReporter.reportEvent(HomeFriendActivity.this, "tag_lol");
                            } else if ("电竞美女".equals(name)) {
                                EventReporter.reportEvent(HomeFriendActivity.this, "tag_girl");
                            } else if ("DOTA2".equals(name)) {
                                EventReporter.reportEvent(HomeFriendActivity.this, "tag_dota2");
                            } else if ("炉石传说".equals(name)) {
                                EventReporter.reportEvent(HomeFriendActivity.this, "tag_hs");
                            } else if ("综合竞技".equals(name)) {
                                EventReporter.reportEvent(HomeFriendActivity.this, "tag_comprehensive");
                            }
                        }
                    }
                }
            });
            contentLayout.addView(itemText, i, params);
        }
        // Scrolls so the selected tab is brought into view once all tabs have been added.
        scrollToTab(selectedIndex); // tab跳转
    }

    /**
     * Centers the tab on screen: scrollX = left + width/2 - screenWidth/2. For example, left 864,
     * width 216 and screen 1080 give 864 + 108 - 540 = 432.
     */
    private void scrollToTab(int index) {
        this.selectedIndex = index;
        for (int i = 0; i < contentLayout.getChildCount(); i++) {
            View localView = contentLayout.getChildAt(index);
            int width = localView.getMeasuredWidth();
            int left = localView.getLeft(); // textView的左侧距离
            int scrollX = left + width / 2 - DensityUtil.getScreenWidth(this) / 2;
            scrollView.smoothScrollTo(scrollX, 0);
        }
    }

    /**
     * Creates fragments only for names not yet in the map; existing ones are reused with their
     * state.
     */
    private void createInformationFragments() {
        int count = channels.size();
        for (int i = 0; i < count; i++) {
            String name = channels.get(i).getName();
            if (fragments.get(name) == null) {
                InformationFragment fragment = new InformationFragment();
                Bundle data = new Bundle();
                // The fragment receives its channel name under the argument key "title".
                data.putString("title", name);
                fragment.setArguments(data);
                fragments.put(name, fragment);
            }
        }
    }

    private void showInformationFragment(int selectedIndex) {
        InformationFragment fragment = fragments.get(channels.get(selectedIndex).getName());
        // Skips the transaction when this fragment is already added, such as when the current tab
        // is tapped again.
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * 刷新fragment广播
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        // Rebuilds channels, tabs and fragments, then shows the fragment at the possibly clamped
        // selectedIndex.
        @Override
        public void onReceive(Context context, Intent intent) {
            refreshChannels(); // 只重载资讯页
            showInformationFragment(selectedIndex);
        }
    };

    private BroadcastReceiver showCommunityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A true "isCommunity" extra goes through the informationButton branch, which shows
            // the community fragment; false or missing shows the news fragment.
            if (intent.getBooleanExtra("isCommunity", false)) {
                onClick(informationButton);
            } else {
                onClick(communityButton);
            }
        }
    };

    /**
     * The guide dialog appears on each creation until its click stores "found_GUIDE" as true in
     * the inherited preferences.
     */
    public void showGuide() {
        SharedPreferences guideState = preferences;
        if (!guideState.getBoolean("found_GUIDE", false)) {
            new GuideFoundDialog(this, new GuideFoundDialog.GuideFoundListener() {
                @Override
                public void onGuideClick() {
                    preferences.edit().putBoolean("found_GUIDE", true).apply();
                }
            });
        }
    }

}
