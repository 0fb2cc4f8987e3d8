/*
 * Shows a help or rule page in a HelpWebView under a title bar. A non-empty url extra is loaded
 * directly; otherwise the presenter shows the rule for the type extra. The title falls back to a
 * fixed app name when the title extra is empty, and back() walks the web view's history before
 * leaving the page.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StringUtils2;

import app.presenter.RulePagePresenter;

import app.ui.HelpWebView;
import app.ui.TitleBarPage;

public class HelpTypeActivity extends BaseActivity implements
        OnViewClickListener {

    private RulePagePresenter presenter;

    private HelpWebView helpView;

    private TitleBarPage titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LinearLayout container = (LinearLayout) findViewById(R.id.ll_main);

        presenter = new RulePagePresenter(this);

        // 创建view
        titleBar = new TitleBarPage(this);
        helpView = presenter.getView();
        // 设置监听
        helpView.setOnViewClickListener(this);
        titleBar.setOnViewClickListener(this);

        // 设置header
        container.addView(titleBar.getView());
        // 设置页面
        container.addView(helpView.getView());

        String type = intent.getStringExtra("type");
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");

        // allNotEmpty decides the fallback, so a null or empty title extra shows the fixed name.
        titleBar.setTitle(StringUtils2.allNotEmpty(title) ? title : "星辰战场");

        // url takes priority: type is only read by the presenter when url is null or empty.
        if (StringUtils2.allNotEmpty(url)) {
            // 跳转url
            helpView.loadUrl(url);
        } else {
            presenter.showRule(type);
        }
    }

    @Override
    public void onViewClick(int id, int position) {
        switch (id) {
            case R.id.bt_back:
                back();
                break;
        }
    }

    @Override
    public void back() {
        // Each back tap pops one web page while history remains; only on the first page does the
        // activity itself go back.
        if (helpView.canGoBack()) {
            helpView.goBack();
        } else {
            super.back();
        }
    }

    @Override
    public void finish() {
        // Any exception from super.finish() is caught and printed, so finish never throws to its
        // caller.
        try {
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
