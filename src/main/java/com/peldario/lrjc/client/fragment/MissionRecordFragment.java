/*
 * Shows the mission record list. onCreateView inflates a layout, builds a RecordPresenter, adds
 * its record view to ll_main and calls refresh. The fragment is the view's click listener, so a
 * tap on the network-error area comes back through onViewClick and reloads the list.
 */
package com.peldario.lrjc.client.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.RecordPresenter;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

/**
 * 任务记录
 */
public class MissionRecordFragment extends BaseViewPagerFragment implements OnViewClickListener {

    /** 控件 */
    private LinearLayout contentLayout;

    /** 模版 */
    private RecordPresenter presenter;
    private RefreshListView view;

    /**
     * Each call builds a new presenter and view and loads again; nothing is kept from an earlier
     * view.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 填充视图
        View contentView = inflater.inflate(R.layout.fragment_mission_earnings, null);
        contentLayout = (LinearLayout) contentView.findViewById(R.id.ll_main);

        // 构建模版
        presenter = new RecordPresenter(activity);
        view = presenter.getRecordView();

        // 设置监听器
        view.setOnViewClickListener(this);

        // 添加视图
        contentLayout.addView(view.getView());

        // 刷新数据
        presenter.refresh();
        return contentView;
    }

    @Override
    public void onViewClick(int control, int resultCode) {
        // Controls other than ll_net_error fall through unhandled.
        switch (control) {
            // 出错时，重新加载
            case R.id.ll_net_error:
                presenter.reload();
                break;
        }
    }
}
