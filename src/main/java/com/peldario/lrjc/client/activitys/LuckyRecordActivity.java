/*
 * Shows the lucky-pan winning records for one date beneath a titled bar; back is the only handled
 * click. The date comes from the launching intent's date extra and goes straight to the
 * presenter's showRecords. If the extra is missing, getStringExtra returns null and the presenter
 * receives null.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.LuckyRecordFragmentPresenter;

import app.ui.LuckyRecordPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class LuckyRecordActivity extends BaseFragmentActivity implements OnViewClickListener {

    private LuckyRecordFragmentPresenter recordPresenter;
    private LuckyRecordPage recordListView;
    private TitleBarPage titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        recordPresenter = new LuckyRecordFragmentPresenter(this);
        titleBar = new TitleBarPage(this);

        recordListView = recordPresenter.getRecordView();
        recordListView.setViewClickListener(this);
        titleBar.setViewClickListener(this);
        mainLayout.addView(titleBar.getView());
        mainLayout.addView(recordListView.getView());
        titleBar.setTitle("中奖详情");
        String date = intent.getStringExtra("date");
        recordPresenter.showRecords(date);
    }

    @Override
    public void onViewClick(int the_id, int item) {
        // The record page shares this listener, but only the title bar's back button has an
        // action; every other id falls through.
        switch (the_id) {
            case R.id.bt_back:
                back();
                break;
            default:
                break;
        }
    }

}
