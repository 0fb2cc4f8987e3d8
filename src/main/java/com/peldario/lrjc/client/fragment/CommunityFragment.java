/*
 * Shows the community feed: a list presenter supplies the list view and its header, and both
 * report clicks back to this fragment's onViewClick. The root view is built once and kept in a
 * field, so later onCreateView calls detach it from its old parent and reuse it. Two broadcast
 * receivers on the application context keep the list in step: one refreshes it when the game
 * changes, the other removes or replaces a single item.
 */
package com.peldario.lrjc.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.DynamicListFragment;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.Permissions;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.TopicActivity;
import com.peldario.lrjc.client.type.TResResultCommunityTopicData;
import com.peldario.lrjc.client.type.TResResultDynamicListDataItem;
import com.peldario.lrjc.client.util.EventReporter;

/**
 * 社区控制器
 */
public class CommunityFragment extends BaseFragment implements OnViewClickListener {
    private LinearLayout container;
    private View rootView;
    private DynamicListFragment presenter;
    private RefreshListView listController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container1, Bundle savedInstanceState) {
        // Only the first call inflates the layout and builds the presenter, so the initial refresh
        // runs once here and not on every view recreation.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.activity_base, null);
            this.container = (LinearLayout) rootView.findViewById(R.id.ll_main);
            presenter = new DynamicListFragment(activity);
            listController = presenter.getListView();
            listController.setListener(this);
            presenter.getHeader().setListener(this);
            this.container.addView(listController.getRootView());
            presenter.refresh();
        } else {
            // A reused view may still be attached to its previous parent, and adding a view that
            // already has a parent throws, so it is detached before being returned.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        IntentFilter filter = new IntentFilter("com.peldario.lrjc.client.homemenu.game.change");
        activity.getApplicationContext().registerReceiver(gameChangeReceiver, filter);
        IntentFilter zanFilter = new IntentFilter("com.peldario.lrjc.client.community.zan.changed");
        // This receiver only accepts broadcasts from senders holding the push permission; the
        // game-change receiver above has no such requirement.
        activity.getApplicationContext().registerReceiver(zanChangedReceiver, zanFilter, Permissions.PushPermission.JPUSH_MESSAGE, null);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on onCreateView having already created the presenter.
        presenter.resumeAfterLogin();
    }

    private BroadcastReceiver gameChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            presenter.onRefresh();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered on the same application context used for registration.
        activity.getApplicationContext().unregisterReceiver(gameChangeReceiver);
        activity.getApplicationContext().unregisterReceiver(zanChangedReceiver);
    }

    @Override
    public void onViewClick(int id, int response) {
        switch (id) {
            case R.id.rl_topic:
                // The topic screen opens even when no topic data is loaded; it then gets no
                // topic_id or topic_name extras.
                Intent topicIntent = new Intent(activity, TopicActivity.class);
                TResResultCommunityTopicData topicData = presenter.getTopicData();
                if (topicData != null) {
                    topicIntent.putExtra("topic_id", topicData.getId());
                    topicIntent.putExtra("topic_name", topicData.getTitle());
                }
                activity.startActivity(topicIntent);
                applySlideTransition();
                break;
            case R.id.iv_topic_share:
                // Sharing is handed off by broadcast with isTopicShare set, then reported as a
                // community_share event.
                Intent shareIntent = new Intent("com.peldario.lrjc.client.share");
                shareIntent.putExtra("isTopicShare", true);
                activity.sendBroadcast(shareIntent);
                EventReporter.reportEvent(activity, "community_share");
                break;
            case R.id.ll_net_error:
                // Tapping the network error view retries the full load.
                presenter.refresh();
                break;
        }
    }

    private BroadcastReceiver zanChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context arg0, Intent arg1) {
            // A delete broadcast removes the item named by comment_id; otherwise the item sent
            // under dynamic_data_new is passed to updateItem.
            boolean is_delete_comment = arg1.getBooleanExtra("delete_comment", false);
            if (is_delete_comment) {
                String comment_id = arg1.getStringExtra("comment_id");
                presenter.removeItemById(comment_id);
            } else {
                TResResultDynamicListDataItem dynamicItem = (TResResultDynamicListDataItem) arg1.getSerializableExtra("dynamic_data_new");
                presenter.updateItem(dynamicItem);
            }
        }
    };

    /**
     * Null until onCreateView first runs.
     */
    public DynamicListFragment getPresenter() {
        return presenter;
    }
}
