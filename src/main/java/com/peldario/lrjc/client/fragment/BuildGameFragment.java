/*
 * Builds a betting detail page from BuildGamePresenter and feeds it the period passed in the host
 * intent's "buildData" extra. It listens for chat new-message broadcasts at priority 5, stops them
 * from reaching lower-priority receivers and hands each one to the presenter. A click on bt_gold
 * reloads the latest period if the current one has finished, sends the user to login if the login
 * has expired, and otherwise submits the bet. Successful login or charge results refresh the user
 * data. The presenter saves state on pause and stops its countdown and leaves the chat group on
 * destroy.
 */
package com.peldario.lrjc.client.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.BuildGamePresenter;

import app.ui.BuildGamePage;

import app.listener.ChatListener;

import listener.OnViewClickListener;

import com.easemob.chat.EMChatManager;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.ChargeActivity;
import com.peldario.lrjc.client.activitys.LoginActivity;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.type.TResResultPeriodDetailData;
import com.peldario.lrjc.client.widget.StickyNavLayout;

/**
 * 建功详情控制器
 */
@SuppressLint("ValidFragment")
public class BuildGameFragment extends BaseViewPagerFragment implements OnViewClickListener, CommonDialog.CommonDialogListener {
    /**
     * Created and registered in onActivityCreated and unregistered in onDestroy, both against the
     * host activity, so the two calls must stay paired.
     */
    private NewMessageReceiver newMessageReceiver;
    private LinearLayout container;
    private BuildGamePage gameList;
    private BuildGamePresenter gamePresenter;

    /**
     * Sent by sure() and matched in onActivityResult; the login flow uses the literal 1111
     * instead.
     */
    private final int chargeRequestCode = 2222;
    /**
     * Set only by the two-argument constructor and stays null after the no-argument one, which is
     * why the et_gold click checks it for null.
     */
    private StickyNavLayout stickyNav;
    private ChatListener pagerCallback;

    /**
     * Android uses this constructor when it recreates the fragment, leaving stickyNav and
     * pagerCallback null.
     */
    public BuildGameFragment() {

    }

    public BuildGameFragment(StickyNavLayout stickyNav, ChatListener pagerCallback) {
        this.stickyNav = stickyNav;
        this.pagerCallback = pagerCallback;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        newMessageReceiver = new NewMessageReceiver();
        // Priority 5 places this receiver ahead of lower-priority receivers of the ordered chat
        // broadcast, so its abortBroadcast call can stop them from seeing the message.
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance().getNewMessageBroadcastAction());
        intentFilter.setPriority(5);
        activity.registerReceiver(newMessageReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_main, null);
        this.container = (LinearLayout) view.findViewById(R.id.ll_main);

        // The presenter is created here, and onActivityCreated runs after onCreateView, so
        // gamePresenter exists before the message receiver is registered.
        gamePresenter = new BuildGamePresenter(activity, pagerCallback, this);
        gameList = gamePresenter.getDetailView();
        gameList.setListener(this);

        this.container.addView(gameList.getRootView());
        // The presenter is refreshed first, then handed the period detail, which is null if the
        // intent has no "buildData" extra.
        gamePresenter.refresh();
        TResResultPeriodDetailData periodData = (TResResultPeriodDetailData) intent.getSerializableExtra("buildData");
        gamePresenter.showPeriodDetail(periodData);
        return view;
    }

    @Override
    public void onViewClick(int id, int response) {
        switch (id) {
            case R.id.et_gold:
                if (stickyNav != null) {
                    stickyNav.collapseHeader();
                }
                break;
            case R.id.bt_gold:
                // The checks run in order: a finished period only reloads, an expired login only
                // opens login, and only the remaining case submits the bet.
                if (gamePresenter.isPeriodFinished()) {
                    gamePresenter.loadLatestPeriod();
                } else {
                    if (gamePresenter.isLoginExpired()) {
                        Intent loginIntent = new Intent(activity, LoginActivity.class);
                        // Code 1111 marks the login request; a successful result rejoins the chat
                        // group in onActivityResult.
                        startActivityForResult(loginIntent, 1111);
                        applySlideTransition();
                    } else {
                        gamePresenter.submitBet();
                    }
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        gamePresenter.showUserMessage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The period state is saved on every pause, not only when the fragment is destroyed.
        gamePresenter.saveBuildPeriod();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        gamePresenter.stopCountdown();
        gamePresenter.exitChatGroup();
        activity.unregisterReceiver(newMessageReceiver);
    }


    private class NewMessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent broadcast) {
            // consume the chat message so lower-priority receivers don't handle it
            abortBroadcast();
            gamePresenter.onMessageReceived(context, broadcast);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored for both request codes.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1111) {
                // After a login, the page joins the chat group again before it reloads the user
                // data.
                gamePresenter.joinChatGroup(true);
                gamePresenter.loadUserMessage();
            } else if (requestCode == chargeRequestCode) {
                gamePresenter.loadUserMessage();
            }
        }
    }

    @Override
    public void cancle() {
    }

    @Override
    public void sure() {
        Intent intent = new Intent(activity, ChargeActivity.class);
        startActivityForResult(intent, chargeRequestCode);
        applySlideTransition();
    }

}
