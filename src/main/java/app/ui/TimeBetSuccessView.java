/*
 * Confirmation page after a time-bet purchase, showing the purchase count, the goods name, the
 * time and a grid of lucky numbers. showResult fills all of these in one call and must follow
 * initViews. The two buttons send their clicks to the onClick handler this page gets from
 * BasePage. The lucky numbers arrive as one comma-separated string and are split into cells for
 * the inner LuckyNumAdapter.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.AutoScaleTextView;
import com.peldario.lrjc.client.widget.MyGridView;

public class TimeBetSuccessView extends BasePage {
    private Button buyContinueButton;
    private Button gotoRecordButton;
    private TextView buyNumText;
    private TextView goodsNameText;
    private TextView timeText;
    private MyGridView luckyNumGrid;

    public TimeBetSuccessView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_timebet_success;
    }

    @Override
    public void initViews() {
        buyContinueButton = (Button) rootView.findViewById(R.id.bt_buy_continue);
        gotoRecordButton = (Button) rootView.findViewById(R.id.bt_goto_record);
        buyNumText = (TextView) rootView.findViewById(R.id.tv_buy_num);
        goodsNameText = (TextView) rootView.findViewById(R.id.tv_goods_name);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        luckyNumGrid = (MyGridView) rootView.findViewById(R.id.gv_luckyNum);
    }

    @Override
    public void initListeners() {
        // Passing this needs the page to be a View.OnClickListener, which comes from BasePage,
        // since this class declares no such interface or method.
        buyContinueButton.setOnClickListener(this);
        gotoRecordButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    public void showResult(String buyNum, String goodsName, String time, String luckyNums) {
        // The purchase count is put into the fixed message through the %1$s placeholder; for
        // example "3" gives a sentence ending in 共3人次.
        buyNumText.setText(String.format("您成功参与了一件商品共%1$s人次", buyNum));
        goodsNameText.setText(goodsName);
        timeText.setText(time);
        setLuckyNums(luckyNums);
    }

    /**
     * If StringUtils2.allNotEmpty rejects the value, the grid keeps whatever adapter it had
     * before. For "1001,1002," String.split gives two cells, since trailing empty strings are
     * dropped.
     */
    private void setLuckyNums(String luckyNums) {
        if (StringUtils2.allNotEmpty(luckyNums)) {
            final String[] luckyNumsArray = luckyNums.split(",");
            luckyNumGrid.setAdapter(new LuckyNumAdapter(activity, luckyNumsArray));
        }
    }

    /**
     * Minimal adapter over a fixed array, where the item id is simply the position.
     */
    class LuckyNumAdapter extends BaseAdapter {
        private Context context;
        private String[] list;

        public LuckyNumAdapter(Context context, String[] list) {
            this.context = context;
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.length;
        }

        @Override
        public Object getItem(int position) {
            return list[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a new centred AutoScaleTextView at 14dp and ignores convertView, so
            // no cell is reused; the number string is passed in through setOriginText.
            AutoScaleTextView view = new AutoScaleTextView(context);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(layoutParams);
            view.setGravity(Gravity.CENTER);
            view.setTextColor(context.getResources().getColor(R.color.text_name1));
            view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            view.setOriginText(list[position]);
            return view;
        }
    }
}
