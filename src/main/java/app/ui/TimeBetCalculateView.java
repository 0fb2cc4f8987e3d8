/*
 * A page with a single text view: initViews finds it and setLuckyNum writes the given string into
 * it, so setLuckyNum must run after initViews. Listeners and data setup are empty.
 */
package app.ui;

import android.app.Activity;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class TimeBetCalculateView extends BasePage {
    private TextView luckyNumText;

    public TimeBetCalculateView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timebet_calculate_detail;
    }

    @Override
    public void initViews() {
        luckyNumText = (TextView) rootView.findViewById(R.id.tv_luckyNum);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initData() {
    }

    public void setLuckyNum(String luckyNum) {
        luckyNumText.setText(luckyNum);
    }
}
