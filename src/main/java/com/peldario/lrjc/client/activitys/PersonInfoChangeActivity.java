/*
 * Edits a single profile field, the nickname or the sign as chosen by the isNickName extra (the
 * nickname when the extra is absent), with a Save button in the title bar. The page reports
 * edit-state changes through EditStateListener, and Save is enabled only while the page reports a
 * change. Save passes the user_id to the presenter's submitChange; back leaves without submitting.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.ChangeInfoPresenter;

import app.ui.PersonInfoEditPage;
import app.ui.TitleBarPage;

import listener.EditStateListener;
import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class PersonInfoChangeActivity extends BaseActivity implements OnViewClickListener,
        EditStateListener {

    private ChangeInfoPresenter changePresenter;
    private PersonInfoEditPage changeView;
    private TitleBarPage titleBar;
    private String userId;
    private String userName;
    private String userSign;
    private boolean isNickName;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        changePresenter = new ChangeInfoPresenter(this);
        titleBar = new TitleBarPage(this);
        changeView = changePresenter.getInfoView();
        changeView.setViewClickListener(this);
        titleBar.setViewClickListener(this);
        changeView.setStateListener(this);
        mainLayout.addView(titleBar.getView());
        mainLayout.addView(changeView.getView());
        userId = intent.getStringExtra("user_id");
        userName = intent.getStringExtra("user_name");
        userSign = intent.getStringExtra("user_sign");
        // The default is true, so a launch without the flag edits the nickname.
        isNickName = intent.getBooleanExtra("isNickName", true);
        if (isNickName) {
            titleBar.setTitle("昵称");
        } else {
            titleBar.setTitle("签名");
        }
        titleBar.setUpdateVisible(true);
        titleBar.setUpdateText("保存");
        // The arguments go in the order sign, name, then the mode flag; both texts are passed
        // whichever field is being edited.
        changePresenter.setEditParams(userSign, userName, isNickName);
    }

    @Override
    public void onViewClick(int the_id, int item) {
        switch (the_id) {
            case R.id.bt_back:
                back();
                break;
            case R.id.bt_update:
                changePresenter.submitChange(userId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onEditStateChanged(boolean hasChanged) {
        // Keeps Save disabled until the page reports a change, so unchanged input cannot be
        // submitted.
        titleBar.setUpdateEnabled(hasChanged);
    }
}
