/*
 * Shows one build's detail with a chat input, on the fragment base. onCreate stacks the title bar
 * over the PeriodDetailView, sets the rule icon on the right, and passes the Serializable
 * buildData extra to the presenter. Back requests, from the title bar or the hardware key, finish
 * the page only when the detail view's handleBack returns true. The send button hands the message
 * on by broadcast instead of sending it here.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import app.presenter.PeriodDetailPresenter;

import app.ui.PeriodDetailView;
import app.ui.TitleBarPage;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultPeriodDetailData;

/**
 * @ClassName: BuildDetailActivity
 * @Description:详情界面，可发送聊天消息
 */

public class BuildDetailActivity extends BaseFragmentActivity implements OnViewClickListener {
    private PeriodDetailPresenter detailPresenter;
    private TitleBarPage footerPresenter;
    private LinearLayout contentLayout;
    private PeriodDetailView chatPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        contentLayout = (LinearLayout) findViewById(R.id.ll_main);
        detailPresenter = new PeriodDetailPresenter(this);
        footerPresenter = new TitleBarPage(this);
        chatPresenter = detailPresenter.getDetailView();
        contentLayout.addView(footerPresenter.getView());
        contentLayout.addView(chatPresenter.getView());
        footerPresenter.setListener(this);
        chatPresenter.setListener(this);
    
        footerPresenter.setTitle("");

        footerPresenter.setRightIcon(R.mipmap.help_rule);

        // Null when the launching Intent has no buildData extra; it is passed to onDetailLoaded as
        // is.
        TResResultPeriodDetailData buildData = (TResResultPeriodDetailData) intent.getSerializableExtra("buildData");
        detailPresenter.onDetailLoaded(buildData);
        // The keyboard starts hidden, and the window resizes instead of panning when the keyboard
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN|
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    public void onViewClick(int vId, int position) {
        switch (vId) {
            case R.id.bt_back:
                // When handleBack returns false the page stays open.
                if(chatPresenter.handleBack()){
                    back();
                }
                break;
            case R.id.iv_rule:
            case R.id.ib_right:
                // This local intent shadows the inherited intent field inside this case.
                Intent intent = new Intent(BuildDetailActivity.this, HelpTypeActivity.class);
                intent.putExtra("type", "rule_building");
                intent.putExtra("title", "");
                startActivity(intent);
                overrideSlideInTransition();
                break;
            case R.id.btn_send:
                Intent data = new Intent("com.peldario.lrjc.client.building.detail.sendchatdata");
                // With an expired login the broadcast carries only need_login true and the typed
                // text is kept; otherwise it carries the text under msg and the input is cleared.
                if(detailPresenter.isLoginExpired()) {
                    data.putExtra("need_login",true);
                }else {
                    data.putExtra("need_login",false);
                    data.putExtra("msg",chatPresenter.getMessageText());
                    chatPresenter.clearMessage();
                }
                sendBroadcast(data);
                break;
            default:
                break;

        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            if(chatPresenter.handleBack()){
                back();
            }
            // Returns true even when the page stays, so the key press never reaches the base
            // handling.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
