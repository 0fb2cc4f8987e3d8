/*
 * Shows the comment list for the id given in the launching Intent. The title bar, list and footer
 * are stacked in ll_main, and the list is refreshed in onCreate. Tapping the comment entry opens
 * the reply dialog, or first sends the user to LoginActivity when the login has expired. Request
 * code 1111 ties that login round trip to onActivityResult.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import app.presenter.CommentListPresenter;

import app.ui.RefreshListView;
import app.ui.FooterView;
import app.ui.TitleBarPage;

import com.peldario.lrjc.client.R;

/**
 * @ClassName: CommentDetailsActivity
 * @Description:评论详情
 */
public class CommentDetailsActivity extends BaseActivity implements OnViewClickListener {
    private String commentId ;
    private TitleBarPage headerPresenter;
    private RefreshListView listPresenter;
    private FooterView footerPresenter;
    private LinearLayout contentLayout;
    private CommentListPresenter commentPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        contentLayout = (LinearLayout) findViewById(R.id.ll_main);
        commentId = intent.getStringExtra("id");
        headerPresenter = new TitleBarPage(this);
        commentPresenter = new CommentListPresenter(this,commentId);
        listPresenter = commentPresenter.getListView();
        footerPresenter = new FooterView(this);
        listPresenter.setListener(this);
        headerPresenter.setListener(this);
        footerPresenter.setListener(this);
        contentLayout.addView(headerPresenter.getView());
        contentLayout.addView(listPresenter.getView());
        contentLayout.addView(footerPresenter.getView());
        headerPresenter.setTitle("");
        commentPresenter.refresh();
    }

    @Override
    public void onViewClick(int vId, int position) {
        switch (vId) {
            case R.id.bt_back:
                back();
                break;
            case R.id.tv_comment:
                if(commentPresenter.isLoginExpired()) {
                    // 1111 must match the check in onActivityResult, which opens the reply dialog
                    // after a successful login.
                    startActivityForResult(new Intent(CommentDetailsActivity.this,LoginActivity.class),1111);
                    overrideSlideInTransition();
                }else {
                    commentPresenter.showReplyDialog();
                }
                break;
            default:
                break;

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the one that follows the return from LoginActivity.
        commentPresenter.resumeAfterLogin();
    }

    /**
     * Android calls this before onResume on the way back, so the dialog is requested before
     * resumeAfterLogin runs.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 从登录页成功返回后弹出回复框
        if (resultCode == RESULT_OK && requestCode == 1111) {
            commentPresenter.showReplyDialog();
        }
    }
}
