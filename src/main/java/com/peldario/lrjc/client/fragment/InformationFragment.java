/*
 * Shows an industry-news list for one category, taken from the "title" argument. The root view and
 * InformationPresenter are built only on the first onCreateView. The presenter gets the category
 * before refresh, and later calls only detach the cached root from its old parent and return it.
 * The fragment listens to the list, so a tap on the network-error area triggers reload.
 */
package com.peldario.lrjc.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.InformationPresenter;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

/**
 * 更多-行业资讯 fragment
 */
public class InformationFragment extends BaseFragment implements OnViewClickListener {

    /** 控件 */
    private LinearLayout contentLayout;
    private View rootView;

    /** 模版 */
    private InformationPresenter presenter;
    private RefreshListView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // 填充视图
            rootView = inflater.inflate(R.layout.activity_base, null);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_main);

            // 构建模版
            presenter = new InformationPresenter(activity);
            view = presenter.getListController();

            // 设置监听器
            view.setOnViewClickListener(this);

            // 添加视图
            contentLayout.addView(view.getView());

            // 设置数据
            presenter.setCategory(getArguments().getString("title"));
            // 刷新数据
            presenter.refresh();

        } else {
            // Reusing the view means removing it from its former parent, since a View can be added
            // to only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    @Override
    public void onViewClick(int control, int resultCode) {
        // Only ll_net_error is acted on.
        switch (control) {
            case R.id.ll_net_error:
                presenter.reload();
                break;
        }
    }
}
