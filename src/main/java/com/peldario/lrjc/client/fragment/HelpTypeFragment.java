/*
 * Shows a help page in a web view, either loading a given url or asking the RulePagePresenter to
 * show the rule for a given type. The root view is built once and kept in rootView. Later
 * onCreateView calls only detach it from its old parent and return it again, so the page is not
 * reloaded.
 */
package com.peldario.lrjc.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.RulePagePresenter;

import app.ui.HelpWebView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StringUtils2;

/**
 * 帮助中心 fragment
 */
public class HelpTypeFragment extends BaseFragment {

    /** 控件 */
    private LinearLayout contentLayout;

    /** 模版 */
    private RulePagePresenter helpPresenter;
    private HelpWebView helpView;

    /** 视图 */
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            // 填充视图
            rootView = inflater.inflate(R.layout.activity_main, null);
            contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_main);
            // 构建模版
            helpPresenter = new RulePagePresenter(activity);
            helpView = helpPresenter.getView();

            // 添加视图
            contentLayout.addView(helpView.getView());

            // 取出ui交互参数
            Bundle arguments = getArguments();
            // Arguments must be set before the first onCreateView, because getArguments() is
            // dereferenced without a null check.
            String type = arguments.getString("type");
            String url = arguments.getString("url");
            // When the url passes allNotEmpty it is loaded directly into the web view; otherwise
            // the type string goes to showRule instead.
            if(StringUtils2.allNotEmpty(new String[]{url})){
                helpView.loadUrl(url);
            }else {
                helpPresenter.showRule(type);
            }

        } else {
            // A View can have only one parent, so the cached root is removed from its previous
            // container before it is handed back to be attached again.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }
}
