/*
 * Lists community posts, either all of them or those matching the "other_user_id" extra, which
 * CommunityListPage receives as its keyword. The list view and the title bar send their clicks
 * here. Two receivers keep the list current while the screen lives: one refreshes on a game
 * change, and the other removes or replaces a single post when a detail screen reports a change.
 * onResume refreshes again, so on first start both reload and refresh run.
 */
package com.peldario.lrjc.client.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.CommunityListPage;

import app.ui.RefreshListView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.Permissions;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultDynamicListDataItem;

public class DyanmicActivity extends BaseActivity implements OnViewClickListener {
    private TitleBarPage titleBar;
    private RefreshListView listView;

    private CommunityListPage presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);

        presenter = new CommunityListPage(this);
        titleBar = new TitleBarPage(this);
        listView = presenter.getListView();

        listView.setListener(this);
        titleBar.setListener(this);

        mainLayout.addView(titleBar.getView());
        mainLayout.addView(listView.getView());
        titleBar.setTitle("所有动态");
        String other_user_id = intent.getStringExtra("other_user_id");
        // A missing extra passes null as the keyword.
        presenter.setKeyword(other_user_id);
        presenter.reload();
        IntentFilter gameChangeFilter = new IntentFilter("com.peldario.lrjc.client.homemenu.game.change");
        registerReceiver(gameChangeReceiver, gameChangeFilter);
        IntentFilter zanChangedFilter = new IntentFilter("com.peldario.lrjc.client.community.zan.changed");
        // This receiver is registered with a broadcast permission, so only broadcasts from senders
        // holding that permission reach it.
        registerReceiver(zanChangedReceiver, zanChangedFilter, Permissions.PushPermission.JPUSH_MESSAGE, null);

    }

    @Override
    public void onViewClick(int id, int position) {
        switch (id) {
            case R.id.ll_net_error:
                // Tapping the network-error view retries by refreshing the list.
                presenter.refresh();
                break;
            case R.id.bt_back:
                back();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.refresh();
    }

    private BroadcastReceiver gameChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            presenter.onRefresh();
        }

    };

    private BroadcastReceiver zanChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Deletions carry "delete_comment" true and the id to drop in "comment_id"; any other
            // broadcast is taken as an edit whose new post is in "dynamic_data_new", the extra
            // CommunityDetailsActivity sends on back.
            boolean is_delete = intent.getBooleanExtra("delete_comment", false);
            if (is_delete) {
                String delete_comment_id = intent.getStringExtra("comment_id");
                presenter.removeItem(delete_comment_id);
            } else {
                TResResultDynamicListDataItem newDynamicData = (TResResultDynamicListDataItem) intent.getSerializableExtra("dynamic_data_new");
                presenter.updateItem(newDynamicData);

            }
        }

    };

    @Override
    public void onDestroy() {
        // Both receivers registered in onCreate are unregistered here, pairing each registration
        // with one release.
        super.onDestroy();
        unregisterReceiver(gameChangeReceiver);
        unregisterReceiver(zanChangedReceiver);
    }
}
