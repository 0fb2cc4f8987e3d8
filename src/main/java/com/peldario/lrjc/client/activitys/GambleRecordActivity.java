/*
 * Lists the user's guessing records: the presenter supplies a record view and a RefreshListView,
 * both stacked under the title bar, and refresh() loads the first data. Taps from all three views
 * come to onViewClick, where back leaves, btn_get opens ShopActivity in award mode with request
 * code 1111, and ll_net_error asks the presenter to reload. When the shop returns for code 1111,
 * onActivityResult asks the presenter for the big prize again.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

import app.presenter.GambleRecordPresenter;

import app.ui.RefreshListView;
import app.ui.GambleRecordView;
import app.ui.TitleBarPage;

public class GambleRecordActivity extends BaseActivity implements
        OnViewClickListener {

    private LinearLayout		 container;

    private TitleBarPage		 titleBar;

    private GambleRecordView	 recordView;

    private GambleRecordPresenter presenter;

    private RefreshListView		     errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        container = (LinearLayout) findViewById(R.id.ll_main);

        presenter = new GambleRecordPresenter(this);
        // 创建view
        titleBar = new TitleBarPage(this);
        recordView = presenter.getView();
        // errorView holds the presenter's RefreshListView; its ll_net_error tap is the one that
        // triggers reload below.
        errorView = presenter.getListView();
        // 设置监听
        titleBar.setOnViewClickListener(this);
        recordView.setOnViewClickListener(this);
        errorView.setOnViewClickListener(this);

        // 设置header
        container.addView(titleBar.getView());
        // 设置页面
        container.addView(recordView.getView());
        container.addView(errorView.getView());
        // 设置头标题
        titleBar.setTitle("竞猜记录");

        // Loading starts only after all three views are attached and listening.
        presenter.refresh();
    }

    @Override
    public void onViewClick(int id, int position) {
        switch (id) {
            case R.id.bt_back:
                back();
                break;
            case R.id.btn_get: {
                //跳转到积分兑换页面
                Intent intentTo = new Intent(this, ShopActivity.class);
                intentTo.putExtra("type", "award");
                // The shop page receives parameters built by the presenter; the request code 1111
                // is matched in onActivityResult.
                intentTo.putExtra("param", presenter.buildShareParams());
                startActivityForResult(intentTo, 1111);
                overrideSlideInTransition();
                break;
            }
            case R.id.ll_net_error: {
                presenter.reload();
            }
            break;
            default:
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode is not checked, so any return from the shop request, even a cancel, triggers
        // the request.
        if (requestCode == 1111) {
            //刷新列表
            presenter.requestBigPrize(true);
        }
    }
}
