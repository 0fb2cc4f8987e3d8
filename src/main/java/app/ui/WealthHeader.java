/*
 * Header that shows one balance at a time, either coins or yuanbao, with two buttons whose clicks
 * go to the base page's click handler. showCoin and showYuanbao each show their own block and hide
 * the other, so the one called last decides what is visible.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class WealthHeader extends BasePage {
    private LinearLayout coinLayout;
    private TextView coinText;
    private LinearLayout yuanbaoLayout;
    private TextView yuanbaoText;
    private Button chargeButton, exchargeButton;

    public WealthHeader(Activity activity) {
        super(activity, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wealth_header;
    }

    @Override
    public void findViews() {
        coinLayout = (LinearLayout) rootView.findViewById(R.id.ll_coin);
        coinText = (TextView) rootView.findViewById(R.id.tv_coin);
        yuanbaoLayout = (LinearLayout) rootView.findViewById(R.id.ll_yuanbao);
        yuanbaoText = (TextView) rootView.findViewById(R.id.tv_yuanbao);
        chargeButton = (Button) rootView.findViewById(R.id.bt_charge);
        exchargeButton = (Button) rootView.findViewById(R.id.bt_excharge);
    }

    @Override
    public void setupListeners() {
        chargeButton.setOnClickListener(this);
        exchargeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * GONE on the other block removes it from the layout instead of leaving an empty gap.
     */
    public void showCoin(String coin){
        coinText.setText(coin);
        coinLayout.setVisibility(View.VISIBLE);
        yuanbaoLayout.setVisibility(View.GONE);
    }

    public void showYuanbao(String yuanbao){
        yuanbaoText.setText(yuanbao);
        coinLayout.setVisibility(View.GONE);
        yuanbaoLayout.setVisibility(View.VISIBLE);
    }
}
