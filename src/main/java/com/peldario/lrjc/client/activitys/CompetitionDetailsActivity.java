/*
 * Hosts the match-guessing screen, with a title bar above the page that CompetitionDetailPage
 * builds for the given "match_id". The activity switches the page's input panel between the
 * emoticon, send-message and chat-entry states and starts login when a send is attempted without a
 * valid login. A "jpush_game_id" extra temporarily replaces the presenter's saved game ids, and
 * onDestroy restores the earlier value. A receiver for the go-to-live broadcast, registered in
 * onCreate and unregistered in onDestroy, switches the panel back to chat entry.
 */
package com.peldario.lrjc.client.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import app.presenter.CompetitionDetailPage;

import app.ui.CompetitionDetailsPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StringUtils2;

public class CompetitionDetailsActivity extends BaseFragmentActivity implements CompetitionDetailsPage.LoginChecker,
        OnViewClickListener {

    private LinearLayout mainLayout;
    private CompetitionDetailPage presenter;
    private TitleBarPage titleBar;

    private CompetitionDetailsPage inputPanel;

    private InputMethodManager inputMethodManager;

    // set to false when switching to chat, true again on the go-to-live broadcast
    private boolean chatMode = true;
    /**
     * Game ids saved before any push override, read in onCreate so that onDestroy can restore
     * them.
     */
    private String gameId;
    /**
     * Game id from a push notification; when it is non-empty it overrides the saved ids while this
     * screen is open.
     */
    private String pushGameId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The soft keyboard stays hidden when the screen opens, until an input view asks for it.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        String matchId = getIntent().getStringExtra("match_id");
        presenter = new CompetitionDetailPage(this, matchId, this);
        inputPanel = presenter.getPageManager();
        titleBar = new TitleBarPage(this);
        inputPanel.setListener(this);
        titleBar.setListener(this);
        mainLayout.addView(titleBar.getView());
        mainLayout.addView(inputPanel.getView());

        titleBar.setTitle("赛事竞猜");
        titleBar.setRightIcon(R.mipmap.help_rule);
        // gameId must be read before the push id is saved, or onDestroy would restore the push id
        // and not the earlier value.
        gameId = presenter.getGameIds();
        pushGameId = getIntent().getStringExtra("jpush_game_id");
        if (StringUtils2.allNotEmpty(new String[]{pushGameId})) {
            presenter.saveGameIds(pushGameId);
        }
        presenter.refresh();
        IntentFilter gotoLiveFilter = new IntentFilter("com.peldario.lrjc.client.competition.detail.gotolive");
        registerReceiver(gotoLiveReceiver, gotoLiveFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The same non-empty check as in onCreate, so the saved ids are restored only when they
        // were replaced.
        if (StringUtils2.allNotEmpty(new String[]{pushGameId})) {
            presenter.saveGameIds(gameId);
        }
        unregisterReceiver(gotoLiveReceiver);
        presenter.joinChatRoom();
    }

    private BroadcastReceiver gotoLiveReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Reverses the btn_gotochat branch by showing the chat entry, hiding the send bar and
            // setting chatMode back to true.
            inputPanel.setChatVisibility(View.VISIBLE);
            inputPanel.setSendMessageVisibility(View.GONE);
            chatMode = true;
        }
    };

    @Override
    public void onViewClick(int id, int position) {
        switch (id) {

            case R.id.bt_back:
                back();

                break;
            // Opening the emoticon panel swaps the normal icon for the checked one, shows the more
            // area and hides the keyboard. iv_emoticons_checked reverses all but the keyboard
            // step.
            case R.id.iv_emoticons_normal:// 输入表情
                inputPanel.setEmoticonCheckedVisibility(View.VISIBLE);
                inputPanel.setEmoticonNormalVisibility(View.GONE);
                inputPanel.setMoreVisibility(View.VISIBLE);
                hideKeyboard();
                break;
            case R.id.iv_emoticons_checked:
                inputPanel.setEmoticonCheckedVisibility(View.GONE);
                inputPanel.setEmoticonNormalVisibility(View.VISIBLE);
                inputPanel.setMoreVisibility(View.GONE);
                break;
            case R.id.btn_send:
                // With an expired login the message is not sent; the login screen opens without a
                // request code, so nothing is resent on return.
                if (presenter.isLoginExpired()) {
                    startActivity(new Intent(this,LoginActivity.class));
                    overrideSlideInTransition();
                } else {
                    presenter.sendChatMessage();
                    // The input is cleared only after sendChatMessage has been called, which keeps
                    // the typed text available while the message is sent.
                    inputPanel.clearInput();
                }
                break;
            // The rule icon in the page and the title bar's right button open the same
            // guessing-rules help page.
            case R.id.iv_rule:
            case R.id.ib_right:
                Intent intent = new Intent(this, HelpTypeActivity.class);
                intent.putExtra("type", "rule_competion");
                intent.putExtra("title", "竞猜规则");
                startActivity(intent);
                overrideSlideInTransition();
                break;
            case R.id.btn_gotochat:
                // Tells the page's other listeners to switch to chat, then hides the chat entry
                // and shows the send bar.
                sendBroadcast(new Intent("com.peldario.lrjc.client.competition.detail.gotochat"));
                inputPanel.setChatVisibility(View.GONE);
                inputPanel.setSendMessageVisibility(View.VISIBLE);
                chatMode = false;
                break;
            default:
                break;
        }
    }

    @Override
    public boolean isLoggedIn() {
        // Returns chatMode, which is true from creation and after a go-to-live broadcast and false
        // after btn_gotochat.
        return chatMode;
    }

    private void hideKeyboard() {
        // Hides the keyboard only when the window's soft input mode is not exactly
        // SOFT_INPUT_STATE_HIDDEN and some view has focus, since its window token is needed.
        // HIDE_NOT_ALWAYS leaves a keyboard that was forced open in place.
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Gives other code access to the root layout that holds both views.
     */
    public View getMainLayout() {
        return mainLayout;
    }

}
