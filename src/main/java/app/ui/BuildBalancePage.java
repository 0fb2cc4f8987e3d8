/*
 * Shows the coin balance with a shop link and two image buttons. Clicks on all three go to the
 * base page's click handler. setCoin shows the shop link only while a balance is known.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StringUtils2;

public class BuildBalancePage extends BasePage {
    private TextView coinText;
    private TextView goShopButton;
    private ImageButton timeBetButton;
    private ImageButton luckyPanButton;

    public BuildBalancePage(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_build;
    }

    @Override
    public void findViews() {
        coinText = (TextView) rootView.findViewById(R.id.tv_jinbi);
        goShopButton = (TextView) rootView.findViewById(R.id.tv_goto_shop);
        timeBetButton = (ImageButton) rootView.findViewById(R.id.ib_time_bet);
        luckyPanButton = (ImageButton) rootView.findViewById(R.id.ib_lucky_pan);
    }

    @Override
    public void setupListeners() {
        goShopButton.setOnClickListener(this);
        timeBetButton.setOnClickListener(this);
        luckyPanButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The shop link starts visible; a later setCoin with no value hides it.
        goShopButton.setVisibility(View.VISIBLE);
    }

    /**
     * Non-empty coin text is shown as given, with the shop link. Input that
     * StringUtils2.allNotEmpty rejects shows "--" and hides the link.
     */
    public void setCoin(String coin){
        if(StringUtils2.allNotEmpty(new String[]{coin})){
            coinText.setText(coin);
            goShopButton.setVisibility(View.VISIBLE);
        }else{
            coinText.setText("--");
            goShopButton.setVisibility(View.GONE);
        }
    }
}
