/*
 * Shows an information article or a live page in a web view under a title bar, with sharing and
 * comments. onCreate reads the url, the title and the isLive flag from the intent. Non-live pages
 * get a share button and take their id from the serialized item or, failing that, from the id and
 * name extras; live pages hide the comment bar. A comment tap needs a valid login, and after a
 * successful login result the dialog opens directly. Back walks the web view's history before
 * leaving.
 */
package com.peldario.lrjc.client.activitys;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import app.presenter.InfomationSharePresenter;

import app.ui.InfoDetailView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.type.TResResultInformationDataItem;
import com.peldario.lrjc.client.util.StringUtils2;

/**
 * 资讯详情
 */
public class InfomationDetailsActivity extends BaseActivity implements OnViewClickListener {
    private String url;
    private TResResultInformationDataItem information;
    private String informationId;
    private String userName;
    private TitleBarPage contentManager;
    private InfoDetailView shareManager;
    private InfomationSharePresenter commentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        commentManager = new InfomationSharePresenter(this);
        contentManager = new TitleBarPage(this);
        shareManager = commentManager.getView();
        shareManager.setOnViewClickListener(this);
        contentManager.setOnViewClickListener(this);
        mainLayout.addView(contentManager.getView());
        mainLayout.addView(shareManager.getView());

        // intent is a field not declared in this class; the extras below come from it.
        url = intent.getStringExtra("url");
        String name = intent.getStringExtra("title");
        boolean isLive = intent.getBooleanExtra("isLive", false);
        if (!isLive) {
            information = (TResResultInformationDataItem) intent.getSerializableExtra("information_data");
            // The serialized item carries its own id; without it, the id and the sharer name come
            // from plain extras.
            if (information != null) {
                informationId = information.getId();
            } else {
                informationId = intent.getStringExtra("id");
                userName = intent.getStringExtra("name");
            }
            contentManager.setRightVisible(true);
            contentManager.setRightIcon(R.mipmap.share_btn_icon);
        } else {
            shareManager.setCommentVisible(false);
        }
        // A missing or empty title falls back to the default title.
        contentManager.setTitle(StringUtils2.allNotEmpty(name) ? name : "资讯详情");
        // Without a url, nothing is loaded into the web view.
        if (StringUtils2.allNotEmpty(url))
            shareManager.loadUrl(url);
    }

    @Override
    public void onViewClick(int viewId, int state) {
        switch (viewId) {
            case R.id.bt_back:
                back();
                break;
            case R.id.ib_right: { // 分享
                SharePopupWindow share = SharePopupWindow.getInstance(this);
                if (information != null) {
                    String info = information.getSecTitle();
                    // A subtitle longer than 15 chars is cut to its first 15 plus "..."; a 20-char
                    // subtitle becomes 15 chars followed by "...".
                    if (info.length() > 15) info = info.substring(0, 15) + "...";
                    // The shared link is the page url with "&share=1" appended.
                    share.showWithImageUrl(information.getTitle(), info, information.getSUrl(), url + "&share=1", SharePopupWindow.ShareType.INFORMATION);
                } else {
                    // Without an item, the share uses a fixed title, the name extra as text and a
                    // bundled icon.
                    share.showWithImageRes("星火赛场", userName, R.mipmap.share_icon, url + "&share=1", SharePopupWindow.ShareType.INFORMATION);
                }
                // The popup is shown at the bottom of the title bar's parent view.
                share.showAtLocation((View) contentManager.getView().getParent(), Gravity.BOTTOM, 0, 0);
            }
            break;
            case R.id.tv_comment:
                if (commentManager.isLoginExpired()) {
                    // Request code 1111 is matched in onActivityResult, which then opens the
                    // dialog.
                    startActivityForResult(new Intent(this, LoginActivity.class), 1111);
                    overrideSlideInTransition();
                } else {
                    // The same showShareDialog call, with the same id, runs after a successful
                    // login result.
                    commentManager.showShareDialog(informationId);
                }
                break;
            case R.id.ll_watch_comment: // 进入评论页面
                openComments();
                break;
            default:
                break;
        }
    }

    /**
     * 打开评论页面
     */
    public void openComments() {
        Intent intent = new Intent(this, CommentDetailsActivity.class);
        intent.putExtra("id", informationId);
        startActivity(intent);
        overrideSlideInTransition();
    }

    @Override
    public void back() {
        // Web history is walked first; the activity only goes back when the web view has no
        // earlier page.
        if (shareManager.canGoBack()) {
            shareManager.goBack();
        } else {
            super.back();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The web view is resumed and paused together with the activity.
        shareManager.resumeWebView();
    }

    @Override
    public void onPause() {
        super.onPause();
        shareManager.pauseWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup is a shared instance and is dismissed when this activity is destroyed.
        SharePopupWindow.getInstance(this).dismissInstance();
    }

    @Override
    public void finish() {
        // Any exception thrown by finish is printed and not rethrown.
        try {
            super.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Opens the dialog with the same id that a comment tap would use.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            commentManager.showShareDialog(informationId);
        }
    }

}
