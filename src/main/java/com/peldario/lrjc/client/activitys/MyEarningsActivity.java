/*
 * Shows the earnings screen as a tabbed page under a title bar; back is the only handled click.
 * The isLuckyRecord extra from the launching intent picks the tab shown first.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TabPresenter;

import app.ui.MyEarningsPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class MyEarningsActivity extends BaseFragmentActivity implements OnViewClickListener {

    private TabPresenter earningsPresenter;
    private MyEarningsPage earningsListView;
    private TitleBarPage titleBar;
    private LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        earningsPresenter = new TabPresenter(this);
        titleBar = new TitleBarPage(this);

        earningsListView = earningsPresenter.getTabView();
        titleBar.setViewClickListener(this);
        earningsListView.setViewClickListener(this);
        mainLayout.addView(titleBar.getView());
        mainLayout.addView(earningsListView.getView());
        titleBar.setTitle("我的收益");
        boolean isLuckyRecord = intent.getBooleanExtra("isLuckyRecord", false);
        // Example: LuckyPanActivity's record link sends isLuckyRecord=true, so the page opens at
        // index 1. A launch without the extra defaults to false and opens index 0.
        earningsListView.setCurrentPage(isLuckyRecord?1 : 0);
    }

    @Override
    public void onViewClick(int the_id, int item) {
        switch (the_id) {
            case R.id.bt_back:
                back();
                break;
            default:
                break;
        }
    }
}
