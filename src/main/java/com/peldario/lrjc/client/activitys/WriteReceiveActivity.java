/*
 * Builds a screen that stacks a title bar and a form, which TradeSubmitPresenter supplies, into
 * the main layout. It seeds the presenter with the prize id, name and type read from the launching
 * intent. Back and commit clicks from both pages come back to this activity, which routes them.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TradeSubmitPresenter;

import app.ui.TitleBarPage;
import app.ui.ReceiveInfoPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class WriteReceiveActivity extends BaseActivity implements OnViewClickListener {

    private ReceiveInfoPage commitPresenter;
    private TitleBarPage titlePresenter;
    private TradeSubmitPresenter prizePresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        LinearLayout llMain = (LinearLayout) findViewById(R.id.ll_main);

        prizePresenter = new TradeSubmitPresenter(this);

        titlePresenter = new TitleBarPage(this);

        // The form view comes from the presenter rather than being built here, so the presenter
        // and the page it later submits share one instance.
        commitPresenter = prizePresenter.getFormView();

        commitPresenter.setOnViewClickListener(this);
        titlePresenter.setOnViewClickListener(this);

        llMain.addView(titlePresenter.getView());
        llMain.addView(commitPresenter.getView());

        String goodsId = intent.getStringExtra("prize_id");
        String goodsName = intent.getStringExtra("prize_name");
        // A missing prize_type extra falls back to 1.
        int type = intent.getIntExtra("prize_type", 1);

        titlePresenter.setTitle("填写信息");
        prizePresenter.setTradeInfo(goodsId,goodsName,type);
    }

    @Override
    public void onViewClick(int id, int position) {
        switch (id){
            case R.id.bt_back:
                back();
                break;
            case R.id.bt_commit:
                // Submission is left to the presenter, which already holds the trade info set in
                // onCreate.
                prizePresenter.submitTrade();
                break;
        }
    }
}
