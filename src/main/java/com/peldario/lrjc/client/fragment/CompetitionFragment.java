/*
 * Shows an expandable competition list, current or history depending on the "is_history" argument,
 * through CompetitionListPage. A game-change broadcast clears the shared static cache and puts the
 * list back into refreshing. Clicks reload after a network error or broadcast a request to switch
 * the home module.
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
import android.widget.ExpandableListView;

import app.presenter.CompetitionListPage;

import app.ui.RefreshExpandableListView;

import app.listener.PullRefreshListener;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompetitionFragment extends BaseViewPagerFragment implements PullRefreshListener, OnViewClickListener {

    /**
     * This static map is shared by every instance and outlives any single fragment; the
     * game-change receiver empties it.
     */
    public static Map<String, List<String>> listCache = new HashMap<String, List<String>>();

    private RefreshExpandableListView balanceView;
    private CompetitionListPage presenter;
    private boolean isHistory = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // getArguments() must be non-null here, and a missing key yields false, which selects the
        // current list rather than history.
        isHistory = getArguments().getBoolean("is_history");
        presenter = new CompetitionListPage(activity, isHistory);
        balanceView = presenter.getListView();
        balanceView.setupMaterialHeader();
        balanceView.setListener(this);
        presenter.refresh();
        // The receiver is registered in onCreateView and unregistered in onDestroy against the
        // same activity.
        IntentFilter filter = new IntentFilter("com.peldario.lrjc.client.homemenu.game.change");
        activity.registerReceiver(gameChangeReceiver, filter);
        return balanceView.getRootView();
    }

    /**
     * This is a field initializer, so the receiver exists before onCreateView registers it.
     */
    private BroadcastReceiver gameChangeReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            CompetitionFragment.listCache.clear();
            // The cache is cleared before the refresh starts, so the refresh cannot reuse lists
            // for the previous game.
            presenter.showRefreshing();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        activity.unregisterReceiver(gameChangeReceiver);
    }

    @Override
    public void onViewClick(int id, int response) {
        switch (id) {
            case R.id.ll_net_error:
                presenter.reload();
                break;
            case R.id.btn_go:
                // The broadcast asks the home screen to select module position 2 with isCommunity
                // set to false.
                Intent goIntent = new Intent("com.peldario.lrjc.client.home.module.select");
                goIntent.putExtra("position", 2);
                goIntent.putExtra("isCommunity", false);
                activity.sendBroadcast(goIntent);
                break;
        }
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
    }

}
