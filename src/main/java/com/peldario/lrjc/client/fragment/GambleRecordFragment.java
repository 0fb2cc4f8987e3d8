/*
 * Shows the guessing-game win record list. onCreateView inflates a layout, creates a
 * GambleRecordPresenter, adds its list view to the ll_main container and calls refresh to load.
 * Because the fragment is the list's click listener, a tap on the network-error area returns
 * through onViewClick, which asks the presenter to reload.
 */
package com.peldario.lrjc.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.GambleRecordPresenter;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

/**
 * 竞猜中奖记录
 */
public class GambleRecordFragment extends BaseViewPagerFragment implements OnViewClickListener {

    /** 控件 */
    private LinearLayout contentLayout;

    /** 模版 */
    private GambleRecordPresenter earningsPresenter;
    private RefreshListView earningsView;

    /**
     * Nothing is cached between calls: each onCreateView builds a new presenter and list and loads
     * again from scratch.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 填充视图
        View contentView = inflater.inflate(R.layout.fragment_gamble_earnings, null);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_main);

        // 构建模版
        earningsPresenter = new GambleRecordPresenter(activity);
        earningsView = earningsPresenter.getListView();

        // 设置监听器
        earningsView.setOnViewClickListener(this);

        // 添加视图
        contentLayout.addView(earningsView.getView());

        // 刷新数据
        earningsPresenter.refresh();
        return contentView;
    }

    @Override
    public void onViewClick(int control, int resultCode) {
        // Other control ids and the resultCode are ignored.
        switch (control) {
            // 出错时，重新加载
            case R.id.ll_net_error:
                earningsPresenter.reload();
                break;
        }
    }
}
