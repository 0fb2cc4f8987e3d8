/*
 * Shows a coin figure above a detail list: initViews looks up both views from rootView, and
 * setCoin and setAdapter then push text and an adapter into them, so both setters need initViews
 * to have run first.
 */
package app.ui;

import android.app.Activity;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class CoinDetailView extends BasePage {
    private ListView detailList;
    private TextView coinText;

    public CoinDetailView(Activity activity) {
        super(activity, true);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_rmg_detail;
    }

    @Override
    public void initViews() {
        coinText = (TextView) rootView.findViewById(R.id.tv_coin);
        detailList = (ListView) rootView.findViewById(R.id.lv_detail);
    }

    @Override
    public void initListeners() {

    }

    public void reset() {

    }

    public void setCoin(String num) {
        coinText.setText(num);
    }

    public void setAdapter(BaseAdapter adapter) {
        detailList.setAdapter(adapter);
    }
}
