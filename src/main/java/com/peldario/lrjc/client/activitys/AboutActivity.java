/*
 * Shows the about screen. A title bar and the content view from AboutPresenter are added to
 * ll_main, and this activity receives clicks from both. The back button leaves through
 * BaseActivity.back, and the feedback row opens FeedbackActivity with the shared slide-in
 * animation.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import app.presenter.AboutPresenter;

import app.ui.AboutView;
import app.ui.TitleBarPage;

import com.peldario.lrjc.client.R;

/**
 * @ClassName: AboutActivity
 * @Description:关于我们
 */
public class AboutActivity extends BaseActivity implements OnViewClickListener {
    /**
     * Names do not match roles: headerPresenter is the presenter, footerPresenter its content
     * view, and contentPresenter the title bar.
     */
    private AboutPresenter headerPresenter;
    private AboutView footerPresenter;
    private TitleBarPage contentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        headerPresenter = new AboutPresenter(this);
        contentPresenter = new TitleBarPage(this);
        footerPresenter = headerPresenter.getContent();

        footerPresenter.setListener(this);
        contentPresenter.setListener(this);
        // The title bar is added before the content, so it comes first in ll_main.
        mainLayout.addView(contentPresenter.getView());
        mainLayout.addView(footerPresenter.getView());


        contentPresenter.setTitle("");
    }


    @Override
    public void onViewClick(int vId, int position) {
        switch (vId) {
            case R.id.bt_back:
                back();
                break;
            case R.id.ll_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                overrideSlideInTransition();
                break;
            default:
                break;

        }
    }

}
