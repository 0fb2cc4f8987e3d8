/*
 * Shows an award section whose list of latest winners is rebuilt in code from name/award maps,
 * inside a clickable container that can be shown or hidden. findViews must run before
 * setupListeners and the setters, since they all use the two layouts it looks up. Clicks on the
 * container go to the base page's click handler.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;

import java.util.List;
import java.util.Map;

public class BuildAwardPage extends BasePage {
    private LinearLayout awardViewLayout;
    private LinearLayout latestAwardLayout;

    public BuildAwardPage(Activity activity) {
        super(activity, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_build;
    }

    @Override
    public void findViews() {
        awardViewLayout = (LinearLayout) rootView.findViewById(R.id.ll_award_view);
        latestAwardLayout = (LinearLayout) rootView.findViewById(R.id.ll_award_latest);
    }

    @Override
    public void setupListeners() {
        awardViewLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Replaces all rows on each call: removeAllViews runs first, so repeated calls never stack old
     * rows, and an empty list leaves the section empty. Each map gives one horizontal row, and a
     * missing "name" or "award" key leaves that text null.
     */
    public void setLatestAwards(List<Map<String, String>> awards){
        latestAwardLayout.removeAllViews();

        for(int i=0; i<awards.size(); i++){
            LinearLayout layout = new LinearLayout(context);
            Map<String, String> m = awards.get(i);

            layout.setGravity(Gravity.CENTER_VERTICAL);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            // Puts 4dp above and below each row, converted to pixels for the screen density.
            lp.setMargins(0, DensityUtil.dpToPx(context, 4), 0, DensityUtil.dpToPx(context, 4));
            layout.setLayoutParams(lp);

            TextView tv1 = new TextView(context);
            tv1.setSingleLine();
            tv1.setText(m.get("name"));
            tv1.setEllipsize(TextUtils.TruncateAt.END);
            tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv1.setTextColor(context.getResources().getColor(R.color.text_name1_small));
            // A fixed 60dp name column keeps the award texts aligned across rows; longer names are
            // cut with an ellipsis at the end.
            LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(DensityUtil.dpToPx(context, 60),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            tv1.setLayoutParams(lp3);

            TextView tv2 = new TextView(context);
            tv2.setSingleLine();
            tv2.setText(m.get("award"));
            tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            tv2.setEllipsize(TextUtils.TruncateAt.END);
            tv2.setTextColor(context.getResources().getColor(R.color.text_name1_small));

            // The award text takes the width left after its 12dp gap, and it also ends in an
            // ellipsis when too long.
            LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp2.setMargins(DensityUtil.dpToPx(context, 12), 0, 0, 0);
            tv2.setLayoutParams(lp2);

            layout.addView(tv1);
            layout.addView(tv2);
            latestAwardLayout.addView(layout);
        }
    }

    /**
     * Uses GONE rather than INVISIBLE, so the hidden section takes no space in the layout.
     */
    public void setAwardVisible(boolean t){
        awardViewLayout.setVisibility(t ? View.VISIBLE : View.GONE);
    }
}
