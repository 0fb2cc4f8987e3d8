/*
 * Shows the task list from TaskPresenter under a title bar and marks the task red dot as read in
 * preferences when the screen is created. Missions are reloaded on every resume, so the list is
 * current after returning from the phone-binding screen. The bind button either claims a coin
 * reward, when the presenter has one, or sends the user to bind a phone number.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TaskPresenter;

import app.ui.MissionPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.RedDotState;

public class MissionActivity extends BaseActivity implements OnViewClickListener {

    private TaskPresenter missionPresenter;
    private MissionPage missionListView;
    private TitleBarPage titleBar;
    private LinearLayout mainLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        missionPresenter = new TaskPresenter(this);

        missionListView = missionPresenter.getTaskView();
        titleBar = new TitleBarPage(this);

        mainLayout.addView(titleBar.getView());
        mainLayout.addView(missionListView.getView());
        missionListView.setViewClickListener(this);
        titleBar.setViewClickListener(this);
        titleBar.setTitle("赏金任务");
        // This runs once per creation, not on resume, so the dot is cleared as soon as the screen
        // opens.
        RedDotState.markRedDotRead(preferences);  
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here instead of in onCreate refreshes the list after any screen started from
        // this one returns.
        missionPresenter.loadMissions();
    }

    @Override
    public void onViewClick(int the_id, int item) {
        switch (the_id) {
            case R.id.btn_bind:
                // One button serves two roles. With a coin reward pending it claims through
                // claimShare; without one it opens BindPhoneNumActivity and reports myTask_mobile.
                if (missionPresenter.hasCoinReward()) {
                    missionPresenter.claimShare();
                } else {
                    startActivity(new Intent(this, BindPhoneNumActivity.class));
                    overrideSlideInTransition();
                    EventReporter.reportEvent(this, "myTask_mobile");
                    
                }
                break;
            case R.id.bt_back:
                back();
                break;
            default:
                break;
        }
    }
}
