/*
 * Shows the detail of one guessing match: a title bar and the detail view supplied by
 * GambleSharePresenter are stacked into the ll_main container, and the presenter loads the data
 * for the match_id extra. Taps from both views come back to onViewClick. The share button opens
 * the shared SharePopupWindow and, once a share is reported, asks the presenter for the coin
 * reward. The pay button reopens HomeActivity and broadcasts the module-select action with
 * position 0, which HomeActivity's moduleReceiver turns into a switch to its first tab.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.SharePopupWindow;

import app.presenter.GambleSharePresenter;

import app.ui.GambleDetailView;
import app.ui.TitleBarPage;

/**
 * Listens to its own title bar and detail view, so every tap on this page is handled by
 * onViewClick.
 */
public class GambleDetailActivity extends BaseActivity implements
        OnViewClickListener {

    private LinearLayout		container;

    private TitleBarPage		titleBar;

    private GambleDetailView	detailView;

    private GambleSharePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        container = (LinearLayout) findViewById(R.id.ll_main);

        // 获取请求参数
        String game_id = intent.getStringExtra("game_id");
        String match_id = intent.getStringExtra("match_id");

        // 创建控件
        titleBar = new TitleBarPage(this);

        // 创建Presenter
        presenter = new GambleSharePresenter(this);

        // The detail view is owned by the presenter, which also fills it when loadDetail returns
        // data.
        detailView = presenter.getView();

        // Both views report taps by view id; without these listeners back, share and pay would do
        // nothing.
        titleBar.setOnViewClickListener(this);
        detailView.setOnViewClickListener(this);

        container.addView(titleBar.getView());
        container.addView(detailView.getView());
        // 设置头标题
        titleBar.setTitle("竞猜详情");

        // game_id must be a decimal integer string, because Integer.parseInt throws
        // NumberFormatException on null or any other text.
        detailView.setTitleByType(Integer.parseInt(game_id));

        // 加载请求，获取详情数据
        presenter.loadDetail(match_id);
    }

    @Override
    public void onViewClick(int id, int position) {
        switch (id) {
            case R.id.bt_back:
                back();
                break;

            // Braces give the share case its own scope for the local popup variable.
            case R.id.tv_share: {
                // 使用图片资源实例化分享框
                SharePopupWindow sharePopupWindow = SharePopupWindow
                        .getInstance(this);

                sharePopupWindow.showWithImageRes("我在星辰战场参与竞猜 一起来吧"
                        , "参与电竞赛事竞猜，赢金币兑豪礼"
                        , R.mipmap.share_icon
                        , "http://share.example/huodong/share_down/index.html"
                        , SharePopupWindow.ShareType.COMPETIONRECORD);
                // 显示分享框
                sharePopupWindow.showAtLocation(
                        (View) titleBar.getView().getParent(),
                        Gravity.BOTTOM,
                        0,
                        0);
                // The reward request only runs when the popup calls onShared, not when the popup
                // is merely shown.
                sharePopupWindow.setShareCallback(new SharePopupWindow.ShareCallback() {

                    @Override
                    public void onShared() {
                        presenter.shareWithCoins();
                    }
                });
            }
            break;
            case R.id.btn_pay: {
                // 打开首页
                startActivity(new Intent(this, HomeActivity.class));
                // Uses a no-move enter and slide-right-out exit instead of the default transition.
                overridePendingTransition(R.anim.slide_no_move, R.anim.slide_right_out);
                // 切换到第一页
                Intent intent_home = new Intent();
                // HomeActivity registers moduleReceiver for this action; position 0 makes it click
                // its jc radio, selecting the first tab.
                intent_home.setAction("com.peldario.lrjc.client.home.module.select");
                intent_home.putExtra("position", 0);
                this.sendBroadcast(intent_home);
            }
            break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The popup was fetched through getInstance(this) in the share case, so the instance is
        // dismissed here when this page is destroyed.
        SharePopupWindow.getInstance(this).dismissInstance();
    }
}
