/*
 * Fills a receipt detail screen: a logistics section that can be hidden, a receive status line, a
 * goods icon with an optional count, and two containers rebuilt from string lists.
 * setLogisticSteps turns each step into a row holding a small dot and one line of text, with the
 * last step marked in red. setGoodsInfo turns each entry into one ellipsized line. Both clear
 * their container first, so each call replaces the earlier rows, and every setter needs initViews
 * to have run first.
 */
package app.ui;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;

import java.util.List;

public class ReceiveDetailView extends BasePage {
    private LinearLayoutCompat logisticLayout;
    private TextView logisticText;

    private LinearLayoutCompat receiveLayout;
    private TextView receiveText;

    private LinearLayoutCompat goodsLayout;
    private LinearLayout goodsStateLayout;
    private LinearLayout goodsInfoLayout;
    private ImageView goodsIcon;
    private TextView goodsNum;

    public ReceiveDetailView(Activity activity) {
        super(activity, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_receive_detail;
    }

    @Override
    public void initViews() {
        goodsStateLayout = (LinearLayout) rootView.findViewById(R.id.ll_goods_state);
        logisticLayout = (LinearLayoutCompat) rootView.findViewById(R.id.ll_logistic);
        logisticText = (TextView) rootView.findViewById(R.id.tv_logistic);
        receiveLayout = (LinearLayoutCompat) rootView.findViewById(R.id.ll_receive);
        receiveText = (TextView) rootView.findViewById(R.id.tv_receive);
        goodsLayout = (LinearLayoutCompat) rootView.findViewById(R.id.ll_goods);
        goodsInfoLayout = (LinearLayout) rootView.findViewById(R.id.ll_goods_info);
        goodsIcon = (ImageView) rootView.findViewById(R.id.iv_goods_icon);
        goodsNum = (TextView) rootView.findViewById(R.id.tv_goods_num);
    }

    @Override
    public void initListeners() {

    }

    public void reset() {
        // Only hides the logistics section; texts, goods and rows set earlier stay as they are.
        setLogisticVisible(false);
    }

    public void setLogisticVisible(boolean visible) {
        logisticLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLogisticText(String status) {
        logisticText.setText(status);
    }

    public void setReceiveText(String status) {
        receiveText.setText(status);
    }

    public void setGoods(Drawable icon, String num) {
        // The count is shown with its new text only when StringUtils2.allNotEmpty accepts num;
        // otherwise it is hidden and its old text is left in place.
        goodsIcon.setImageDrawable(icon);

        if (StringUtils2.allNotEmpty(num)) {
            goodsNum.setText(num);
            goodsNum.setVisibility(View.VISIBLE);
        } else {
            goodsNum.setVisibility(View.GONE);
        }
    }

    public void loadGoodsIcon(String url) {
        // A loaded icon is shown without any count, so this always hides the count view.
        ImageLoader.display(goodsIcon, url);
        goodsNum.setVisibility(View.GONE);
    }

    public void setLogisticSteps(List<String> steps) {
        // Clearing first makes a repeated call replace the rows; an empty list leaves the
        // container empty.
        goodsStateLayout.removeAllViews();

        final int stepNum = steps.size();
        for (int i = 0; i < steps.size(); i++) {

            // Each step gets its own horizontal row with DensityUtil.dip2px(4) above and below,
            // and the dot is centred against the text.
            LinearLayout stepLayout = new LinearLayout(activity);
            stepLayout.setGravity(Gravity.CENTER_VERTICAL);
            stepLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, DensityUtil.dip2px(activity, 4), 0, DensityUtil.dip2px(activity, 4));
            stepLayout.setLayoutParams(layoutParams);

            // 最后一步用红点，其余用灰点
            ImageView point = new ImageView(activity);
            // The last index gets red and the rest grey, e.g. three steps give grey, grey, red;
            // the text colour below follows the same test.
            if (i == stepNum - 1) {
                point.setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_receive_red_circle));
            } else {
                point.setImageDrawable(activity.getResources().getDrawable(R.drawable.shape_receive_grey_circle));
            }
            // The dot is a fixed square of DensityUtil.dip2px(6) on each side.
            point.setLayoutParams(new LinearLayout.LayoutParams(DensityUtil.dip2px(activity, 6), DensityUtil.dip2px(activity, 6)));

            String stepStr = steps.get(i);
            TextView textView = new TextView(activity);
            // Each step stays on a single line, set 12 to the right of its dot.
            textView.setSingleLine();
            textView.setText(stepStr);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            if (i == stepNum - 1) {
                textView.setTextColor(activity.getResources().getColor(R.color.text_red));
            } else {
                textView.setTextColor(activity.getResources().getColor(R.color.competition_details_title));
            }
            LinearLayout.LayoutParams textLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textLayoutParams.setMargins(DensityUtil.dip2px(activity, 12), 0, 0, 0);
            textView.setLayoutParams(textLayoutParams);

            stepLayout.addView(point);
            stepLayout.addView(textView);

            goodsStateLayout.addView(stepLayout);
        }
    }

    public void setGoodsInfo(List<String> infos) {
        goodsInfoLayout.removeAllViews();

        int infoNum = infos.size();
        // Each entry becomes one line of 12dip text, cut with an ellipsis at the end when too long
        // and added in list order.
        for (int i = 0; i < infoNum; i++) {
            String info = infos.get(i);
            TextView textView = new TextView(activity);
            textView.setSingleLine();
            textView.setText(info);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            textView.setTextColor(activity.getResources().getColor(R.color.competition_details_title));
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            textView.setLayoutParams(layoutParams);

            goodsInfoLayout.addView(textView);
        }

    }


}
