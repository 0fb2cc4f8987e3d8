/*
 * Shows a user profile page, either the viewer's own or another user's, built from the user_id,
 * user_name, user_img and isOwn extras. Name and avatar are drawn from the extras at once while
 * the presenter loads the rest of the data. On one's own profile, tapping the avatar opens
 * PersonInfoActivity for result 1111. The edited name, sign and image it returns replace the local
 * copies, so later launches of the VIP and edit screens carry the new values. On another user's
 * profile the avatar opens a header-image dialog instead.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import app.presenter.SupportTeamPresenter;

import app.ui.PersonDataPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.UserHeaderImageDialog;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.EventReporter;

public class PersonDataActivity extends BaseFragmentActivity implements OnViewClickListener {

    private SupportTeamPresenter personDataPresenter;
    private PersonDataPage userInfoView;
    /**
     * userName and userImg start from the intent and are overwritten by edits returned in
     * onActivityResult.
     */
    private String userId;
    private String userName;
    private String userImg;
    private boolean isOwn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        personDataPresenter = new SupportTeamPresenter(this);

        userInfoView = personDataPresenter.getTeamListView();
        // On API 19 and above the status bar is made translucent, so the page's title is padded
        // down by the status bar height to avoid drawing under it.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            userInfoView.setTitlePadding(StatusBarUtil.getStatusBarHeight(this));
        }
        // The page view is the whole content view; no ll_main container or title bar is added
        // here.
        setContentView(userInfoView.getView());

        userInfoView.setViewClickListener(this);

        userId = intent.getStringExtra("user_id");
        userName = intent.getStringExtra("user_name");
        userImg = intent.getStringExtra("user_img");
        isOwn = intent.getBooleanExtra("isOwn", false);

        userInfoView.setName(userName);
        userInfoView.loadAvatar(userImg);

        // isOwn tells the presenter whether the profile being loaded is the viewer's own.
        personDataPresenter.loadUserData(isOwn, userId);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void onViewClick(int the_id, int item) {
        switch (the_id) {
            case R.id.civ_user:
                if (isOwn) {
                    Intent intent = new Intent(this, PersonInfoActivity.class);
                    intent.putExtra("user_id", userId);
                    intent.putExtra("user_name", userName);
                    intent.putExtra("user_img", userImg);
                    // The sign comes from the presenter, which holds either the loaded value or
                    // the last value set from onActivityResult.
                    intent.putExtra("user_sign", personDataPresenter.getUserSign());
                    startActivityForResult(intent, 1111);
                    overrideSlideInTransition();
                } else {
                    UserHeaderImageDialog headerImageDialog = UserHeaderImageDialog.newInstance(4, 8.0f, false, false, userImg);
                    headerImageDialog.show(getSupportFragmentManager(), "blur_userheader");
                }
                break;
            case R.id.bt_back:
                back();
                break;
            case R.id.tv_level:
                EventReporter.reportEvent(this, "VIP_level_explain");
                Intent intent = new Intent(this, VIPActivity.class);
                intent.putExtra("user_img", userImg);
                intent.putExtra("vip_experience", personDataPresenter.getUserLevel());
                startActivity(intent);
                overrideSlideInTransition();
                break;
            case R.id.ll_dynamic:
                Intent dyanmicIntent = new Intent(this, DyanmicActivity.class);
                dyanmicIntent.putExtra("other_user_id", userId);
                startActivity(dyanmicIntent);
                overrideSlideInTransition();
                break;
            case R.id.ll_ranking:
                Intent rankIntent = new Intent(this, RankingActivity.class);
                rankIntent.putExtra("showUserView", false);
                startActivity(rankIntent);
                overrideSlideInTransition();
                EventReporter.reportEvent(this, "LIST_tap");
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // data must be present, because PersonInfoActivity sets a result intent only when
        // something changed.
        if (resultCode == RESULT_OK && requestCode == 1111 && data != null) {
            String newnickName = data.getStringExtra("newNickName");
            String newSign = data.getStringExtra("newSign");
            String newImage = data.getStringExtra("newImage");
            
            // Each field is applied only when it is non-empty, so a field the editor left
            // unchanged, which arrives as null, keeps the current display.
            if (StringUtils2.allNotEmpty(newnickName)) {
                userName = newnickName;
                userInfoView.setName(newnickName);
            }
            if (StringUtils2.allNotEmpty(newSign)) {
                userInfoView.setSign(newSign);
                // The new sign is stored in the presenter so the next launch of the editor passes
                // it along.
                personDataPresenter.setUserSign(newSign);
            }
            if (StringUtils2.allNotEmpty(newImage)) {
                userImg = newImage;
                userInfoView.loadAvatar(newImage);
            }
        }
    }
}
