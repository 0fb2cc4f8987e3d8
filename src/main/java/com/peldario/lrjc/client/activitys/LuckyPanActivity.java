/*
 * Hosts the lucky-pan game page under a title bar and puts most of its actions behind a login
 * check. Back and help clicks run at once. For any other click, if the presenter reports the login
 * expired, the click id is stored in pendingActionId and LoginActivity is started for result 1111;
 * onActivityResult then replays the click. Two broadcast receivers are registered in onCreate:
 * chat messages go to the presenter, and a module-select broadcast switches the page's lucky mode,
 * which in turn decides which rule page and record screen open. Both receivers are unregistered in
 * onDestroy.
 */
package com.peldario.lrjc.client.activitys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.presenter.LuckyPanPresenter;

import app.ui.LuckyPanPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.easemob.chat.EMChatManager;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.util.StatusBarUtil;
import com.peldario.lrjc.client.util.EventReporter;

public class LuckyPanActivity extends BaseActivity implements OnViewClickListener {

	private LuckyPanPresenter luckyPanPresenter;
	private LuckyPanPage gameController;
	private TitleBarPage titleBar;
	private MessageReceiver messageReceiver;
	/**
	 * Holds the click id while the user is sent to log in, and is set to -1 once a click passes
	 * the login check. onActivityResult reads it to resume the interrupted action.
	 */
	private int pendingActionId;
	private BroadcastReceiver positionReceiver = new BroadcastReceiver() {
        
        @Override
        public void onReceive(Context context, Intent intent) {
           // A missing position extra falls back to 0 before it is handed to setLuckyMode.
           int position = intent.getIntExtra("position", 0);
           gameController.setLuckyMode(position);
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);
		luckyPanPresenter = new LuckyPanPresenter(this);
		titleBar = new TitleBarPage(this);
		StatusBarUtil.applyStatusBarPadding(this,titleBar.getView());
		gameController = luckyPanPresenter.getLuckyView();
		
		gameController.setViewClickListener(this);
		titleBar.setViewClickListener(this);
		mainLayout.addView(titleBar.getView());
		mainLayout.addView(gameController.getView());
		titleBar.setTitle("捕金");
		titleBar.setBackVisible(false);
		titleBar.setRightVisible(true);
		titleBar.setRightIcon(R.mipmap.help_rule);
		messageReceiver = new MessageReceiver();
        IntentFilter intentFilter = new IntentFilter(EMChatManager.getInstance()
                .getNewMessageBroadcastAction());
        // The chat broadcast is ordered. Priority 5 lets MessageReceiver run ahead of
        // lower-priority receivers, and its abortBroadcast then stops them from getting the
        // message.
        intentFilter.setPriority(5);
        registerReceiver(messageReceiver, intentFilter);
        IntentFilter intentFilter1 = new IntentFilter("com.peldario.lrjc.client.dzptimebet.module.select");  
        registerReceiver(positionReceiver, intentFilter1);
		luckyPanPresenter.refresh();
	}

	@Override
	public void onViewClick(int the_id, int item) {
		// Back and help need no login, so they are handled before the expiry check and return
		// early.
		if(the_id == R.id.bt_back || the_id == R.id.ib_right){
			if(the_id == R.id.bt_back){
				back();
			}else if(the_id == R.id.ib_right){
				Intent intent = new Intent(this, HelpTypeActivity.class);
				// Left mode opens the rule_dzp help page; otherwise rule_ssj opens. Each mode
				// reports its own event.
				if (gameController.isLeftMode()) {
					intent.putExtra("type", "rule_dzp");
					EventReporter.reportEvent(this, "turntable_rule");
				} else {
					intent.putExtra("type", "rule_ssj");
					EventReporter.reportEvent(this, "timeBet_help");
				}
				startActivity(intent);
				overrideSlideInTransition();
			}
			return;
		}
		
		// Example: tapping bt_luck_pan while the login is expired stores bt_luck_pan, opens
		// LoginActivity, and nothing else runs until RESULT_OK comes back.
		boolean isLoginExpired = luckyPanPresenter.isLoginExpired();
		if (isLoginExpired) {
			pendingActionId = the_id;
			Intent intent = new Intent(this, LoginActivity.class);
			startActivityForResult(intent, 1111);
            overrideSlideInTransition();
			return;
		}
		pendingActionId = -1;
		switch (the_id) {
		case R.id.tv_goto_shop:
			SharePopupWindow sharePopupWindow = SharePopupWindow.getInstance(this);
			sharePopupWindow.showWithImageRes("玩转大转盘 赢Q币充值卡", "点击即玩，疯狂豪礼等你拿", 
					R.mipmap.share_icon,
					"https://open.weixin.qq.com/connect/oauth2/authorize?appid=YOUR_WECHAT_APP_ID&redirect_uri=http%3A%2F%2Fwww.app-server.example%2Fmob%2FweiLogin.php&response_type=code&scope=snsapi_userinfo&state=C2#wechat_redirect",
					SharePopupWindow.ShareType.LUCKYPAN);
			sharePopupWindow.showAtLocation((View) titleBar.getView().getParent(), Gravity.BOTTOM, 0, 0);
			// The callback is attached after the popup is shown. A completed share calls the
			// presenter's shareResult.
			sharePopupWindow.setShareCallback(new SharePopupWindow.ShareCallback() {
                
                @Override
                public void onShared() {
                    luckyPanPresenter.shareResult();
                }
            });
			break;
		case R.id.tv_record:
			// Left mode opens MyEarningsActivity on its lucky-record page with isLuckyRecord=true;
			// otherwise the time-bet record screen opens.
			if (gameController.isLeftMode()) {
				Intent recordIntent = new Intent(this, MyEarningsActivity.class);
				recordIntent.putExtra("isLuckyRecord", true);
				startActivity(recordIntent);
				overrideSlideInTransition();
				EventReporter.reportEvent(this, "turntable_record");
			} else {
				Intent intent = new Intent(this, TimeBetMyRecordActivity.class);
				startActivity(intent);
				overrideSlideInTransition();
				EventReporter.reportEvent(this, "timeBet_record");
			}
			break;
		case R.id.bt_luck_pan:
			luckyPanPresenter.requestPrize();
			break;
		default:
			break;
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();
        luckyPanPresenter.showShareMessage();
    }
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Both receivers registered in onCreate must be unregistered here, or the activity leaks
		// them. The shared popup instance is also dismissed.
		luckyPanPresenter.sendChatMessage();
        unregisterReceiver(messageReceiver);
        unregisterReceiver(positionReceiver);
        SharePopupWindow.getInstance(LuckyPanActivity.this).dismissInstance();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When this activity is embedded in a parent activity, the back key is forwarded to the
        // parent so the parent handles navigation.
        if (keyCode == KeyEvent.KEYCODE_BACK && getParent() != null) {
            return getParent().onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	    // Only a successful return from the login started with code 1111 resumes the saved action.
	    // A cancelled login drops it.
	    if (resultCode == RESULT_OK && requestCode == 1111) {
	        // A pending spin is resumed by refreshing user data and calling requestLuckyPan
	        // directly, not by replaying the click through requestPrize.
	        if (pendingActionId == R.id.bt_luck_pan) {
	        	luckyPanPresenter.requestUserMessage();
	            luckyPanPresenter.requestLuckyPan(); 
            } else if (pendingActionId == R.id.tv_goto_shop) {
                luckyPanPresenter.requestUserMessage();
                // Replaying through onViewClick runs the login check again, so pendingActionId is
                // reset to -1 when it now passes.
                onViewClick(pendingActionId, 0);
            } else {
                onViewClick(pendingActionId, 0);
            }
	    }
	}
	private class  MessageReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Stops the ordered broadcast from reaching lower-priority receivers once this screen
            // has taken the chat message.
            abortBroadcast();
            luckyPanPresenter.onReceiveChatMessage(context, intent);
        }
        
    }

}
