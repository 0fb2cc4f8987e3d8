/*
 * Shows the details of one community post and lets the user delete, like, reply to it or open its
 * author's profile. onCreate stacks a title bar and the comment view built by CommentPage into the
 * base layout, hands the post from the launching intent to the presenter, then refreshes. The
 * activity receives clicks from both views and forwards most of them to the presenter. Leaving by
 * back broadcasts the presenter's current copy of the post so that list screens can update it.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.CommentPage;

import app.ui.CommentView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultDynamicListDataItem;

public class CommunityDetailsActivity extends BaseActivity implements OnViewClickListener {
    private TitleBarPage titleBar;
    private CommentView contentView;
    private LinearLayout mainLayout;

    private CommentPage presenter;

    private TResResultDynamicListDataItem dynamicData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        titleBar = new TitleBarPage(this);
        presenter = new CommentPage(this);
        contentView = presenter.getCommentView();
        titleBar.setListener(this);
        contentView.setListener(this);

        mainLayout.addView(titleBar.getView());
        mainLayout.addView(contentView.getView());
        titleBar.setTitle("动态详情");

        // The post is passed in the "dynamic_data" extra; a missing extra leaves dynamicData null,
        // which the avatar branch checks for.
        dynamicData = (TResResultDynamicListDataItem) intent.getSerializableExtra("dynamic_data");
        presenter.showItem(dynamicData);
        presenter.refresh();
    }

    @Override
    public void onViewClick(int id, int position) {
        switch (id) {

            case R.id.iv_delete:
                presenter.deleteComment();
                break;
            case R.id.bt_back:
                back();
                break;
            case R.id.civ_avatar:
                if (dynamicData != null) {
                    Intent intent = new Intent(this, PersonDataActivity.class);
                    intent.putExtra("user_id", dynamicData.getUserid());
                    intent.putExtra("user_name", dynamicData.getName());
                    intent.putExtra("user_img", dynamicData.getHimgUrl());
                    // isOwn tells the profile screen whether the post's author is the user of the
                    // presenter, by comparing the two user ids.
                    intent.putExtra("isOwn", dynamicData.getUserid().equals(presenter.getUserId()));
                    startActivity(intent);
                    overrideSlideInTransition();
                }
                break;
            case R.id.tv_zan_bottom:
                presenter.toggleZan();
                break;
            case R.id.tv_comment:
                // A user whose login has expired is sent to log in with request code 1111, and
                // onActivityResult opens the reply dialog once that login succeeds.
                if (presenter.isLoginExpired()) {
                    startActivityForResult(new Intent(this, LoginActivity.class), 1111);
                    overrideSlideInTransition();
                } else {
                    presenter.showReplyDialog();

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from the login started for a reply reopens the reply dialog, so
        // a cancelled login does nothing.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            presenter.showReplyDialog();
        }
    }

    @Override
    public void back() {
        super.back();
        // The updated post goes out in "dynamic_data_new", the extra that DyanmicActivity's
        // receiver reads for this action.
        Intent intent = new Intent("com.peldario.lrjc.client.community.zan.changed");
        intent.putExtra("dynamic_data_new", presenter.getItem());
        sendBroadcast(intent);
    }
}
