/*
 * Lets the user edit channels. ChannelDragPresenter loads them in onCreate and supplies the view
 * placed under the title bar. The back button, the right-hand complete icon and the hardware back
 * key via BaseActivity all leave through back(), so each of these exits saves the channels.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import app.presenter.ChannelDragPresenter;

import app.ui.ChannelDragView;
import app.ui.TitleBarPage;

import com.peldario.lrjc.client.R;

/**
 * @ClassName: ChannelActivity
 * @Description:频道界面
 */
public class ChannelActivity extends BaseActivity implements OnViewClickListener {

    private ChannelDragPresenter channelPresenter;
    private ChannelDragView listPresenter;
    private TitleBarPage footerPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        channelPresenter = new ChannelDragPresenter(this);
        footerPresenter = new TitleBarPage(this);
        // The view comes from the presenter, so the presenter has to be created first.
        listPresenter = channelPresenter.getView();
        listPresenter.setListener(this);
        footerPresenter.setListener(this);
        mainLayout.addView(footerPresenter.getView());
        mainLayout.addView(listPresenter.getView());

        footerPresenter.setTitle("");
        footerPresenter.setRightVisible(true);
        footerPresenter.setRightIcon(R.mipmap.channel_complete);
        channelPresenter.loadChannels();
    }


    @Override
    public void onViewClick(int vId, int position) {
        switch (vId) {
            case R.id.bt_back:
            case R.id.ib_right:
                back();
                break;
            default:
                break;

        }
    }

    /**
     * finish() inside super.back() does not stop this method, so saving still runs; the changed
     * broadcast is sent only when isChannelsChanged reports a change.
     */
    @Override
    public void back() {
        super.back();
        channelPresenter.saveChannels();
        //频道有变化时发送广播
        if (channelPresenter.isChannelsChanged()) {
            sendBroadcast(new Intent("com.peldario.lrjc.client.channel.changed"));
        }
    }
}
