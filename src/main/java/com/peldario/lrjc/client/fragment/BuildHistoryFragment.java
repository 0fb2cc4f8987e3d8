/*
 * Shows a pull-refresh history list below a fixed title bar, all supplied by
 * BuildHistoryPresenter. A click on the network-error view asks the presenter to reload.
 */
package com.peldario.lrjc.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.BuildHistoryPresenter;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class BuildHistoryFragment extends BaseViewPagerFragment implements OnViewClickListener {
    private LinearLayout container;
    private BuildHistoryPresenter historyPresenter;
    private RefreshListView listController;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, null);
        this.container = (LinearLayout) view.findViewById(R.id.ll_main);
        // The container is painted white so that the title and list sit on a white background.
        this.container.setBackgroundColor(activity.getResources().getColor(R.color.white));
        View titleTab = inflater.inflate(R.layout.fragment_build_history_title, null);
        // The title view is added before the list, so it stays above it, and the first refresh
        // starts only after both views are attached.
        historyPresenter = new BuildHistoryPresenter(activity);
        listController = historyPresenter.getListView();
        listController.setListener(this);
        this.container.addView(titleTab);
        this.container.addView(listController.getRootView());
        historyPresenter.refresh();
        return view;
    }

    @Override
    public void onViewClick(int id, int response) {
        switch (id) {
            case R.id.ll_net_error:
                // This only handles the error view with id ll_net_error; any other id falls
                // through without action.
                historyPresenter.reload();
                break;
        }
    }

}
