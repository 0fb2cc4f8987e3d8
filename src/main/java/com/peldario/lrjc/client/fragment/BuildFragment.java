/*
 * Page that shows two views taken from BuildListPresenter, a BuildAwardPage above a
 * RefreshListView, inside the ll_main layout. Clicks on both views come back through onViewClick.
 * The presenter is created in onCreateView, which calls refresh to load at once; onResume then
 * calls refreshIfExpired. A click on ll_net_error reloads periods. A click on ll_award_view opens
 * HelpTypeActivity with type new_award and title 最新获奖, then plays the slide transition.
 */
package com.peldario.lrjc.client.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.BuildListPresenter;

import app.ui.RefreshListView;
import app.ui.BuildAwardPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.HelpTypeActivity;

public class BuildFragment extends BaseViewPagerFragment implements OnViewClickListener {
    private LinearLayout container;
    private BuildAwardPage buildView;
    private RefreshListView awardView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, null);
        this.container = (LinearLayout) view.findViewById(R.id.ll_main);

        buildPresenter = new BuildListPresenter(activity);
        buildView = buildPresenter.getWinView();
        awardView = buildPresenter.getPeriodView();

        buildView.setOnViewClickListener(this);
        awardView.setOnViewClickListener(this);

        // buildView is added first, so it sits above awardView in the LinearLayout.
        this.container.addView(buildView.getContentView());
        this.container.addView(awardView.getContentView());

        buildPresenter.refresh();
        return view;
    }

    @Override
    public void onViewClick(int viewId, int p1) {
        switch (viewId) {
            case R.id.ll_net_error:
                buildPresenter.reloadPeriods();
                break;
            case R.id.ll_award_view:
                Intent it = new Intent(activity, HelpTypeActivity.class);
                it.putExtra("type", "new_award");
                it.putExtra("title", "最新获奖");
                activity.startActivity(it);
                // Called after startActivity so the transition applies to that launch.
                applySlideTransition();
                break;
        }
    }

    /**
     * Assigned in onCreateView, which the fragment lifecycle runs before onResume uses it.
     */
    private BuildListPresenter buildPresenter;

    @Override
    public void onResume() {
        super.onResume();
        buildPresenter.refreshIfExpired();
    }
}
