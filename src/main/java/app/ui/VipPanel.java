/*
 * VIP level page showing total and missing experience, and a progress bar between two level labels
 * with a user avatar that slides along above it. It also holds a privilege table built in code
 * from maps. setProgress stores the value that a pre-draw listener reads to place the avatar, so
 * the avatar follows the last progress set at the next frame. setVipInfo fills the labels at both
 * ends of the bar, and setAvatar loads the image with a default icon.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.util.List;
import java.util.Map;

public class VipPanel extends BasePage {
    private TextView experienceAllText, experienceNeedText;
    private ProgressBar progressBar;
    private TextView vipLeftText, experienceLeftText;
    private TextView vipRightText, experienceRightText;
    private LinearLayout leftLayout, rightLayout;
    private LinearLayout userImgLayout;
    private CircleImageView userAvatar;
    private LinearLayoutCompat privilegeLayout;

    /**
     * Holds the last value given to setProgress; the pre-draw listener reads it and treats it as a
     * percentage.
     */
    private int progress;

    public VipPanel(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_vip;
    }

    @Override
    public void findViews() {
        experienceAllText = (TextView) rootView.findViewById(R.id.tv_experience_all);
        experienceNeedText = (TextView) rootView.findViewById(R.id.tv_experience_need);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progress);
        vipLeftText = (TextView) rootView.findViewById(R.id.tv_vip_left);
        experienceLeftText = (TextView) rootView.findViewById(R.id.tv_experience_left);
        vipRightText = (TextView) rootView.findViewById(R.id.tv_vip_right);
        experienceRightText = (TextView) rootView.findViewById(R.id.tv_experience_right);
        leftLayout = (LinearLayout) rootView.findViewById(R.id.ll_left);
        rightLayout = (LinearLayout) rootView.findViewById(R.id.ll_right);
        userImgLayout = (LinearLayout) rootView.findViewById(R.id.ll_user_img);
        userAvatar = (CircleImageView) rootView.findViewById(R.id.civ_user);
        privilegeLayout = (LinearLayoutCompat) rootView.findViewById(R.id.ll_experience);
    }

    @Override
    public void setupListeners() {

        // Positions the avatar above the progress bar according to the current progress
        userImgLayout.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The measured sizes are read on each pre-draw, so the placement adapts when any
                // of these views changes size.
                int frameWidth = userImgLayout.getMeasuredWidth();
                int userWidth = userAvatar.getMeasuredWidth();

                int leftWidth = leftLayout.getMeasuredWidth();
                int RightWidth = rightLayout.getMeasuredWidth();

                int allWidth = progressBar.getMeasuredWidth();

                // left and right are the share of the bar width, in percent, taken by each end
                // label plus half the avatar. Example: a 400px bar, a 40px left label and a 40px
                // avatar give (40 + 20) / 4.0 = 15.
                int left = (int) ((leftWidth + userWidth / 2) / (allWidth * 0.01));
                int right = (int) ((RightWidth + userWidth / 2) / (allWidth * 0.01));

                int actualProgress;
                // Progress inside either end band pins the avatar to that end, so it stays off the
                // middle of the bar there.
                if (progress <= left) {
                    actualProgress = 0;
                } else if (progress >= (100 - right)) {
                    actualProgress = 100;
                } else {
                    // Maps progress between the bands onto the width the avatar can travel.
                    // Integer division truncates; between the bands the result stays within 0..100.
                    actualProgress = (progress - left) * 100 / (100 - left - right);
                }

                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) userAvatar.getLayoutParams();
                // Example: a 300px frame and a 40px avatar with actualProgress 50 give a left
                // margin of 260 * 0.5 = 130px. At 0 and at 100 the avatar touches the frame's left
                // or right edge.
                int leftMargin = (int) ((frameWidth - userWidth) * (actualProgress / 100.0));
                // Set only when it moves: setLayoutParams asks for another layout pass, which would
                // run this again before the next frame, and so on without end.
                if (layoutParams.leftMargin != leftMargin) {
                    layoutParams.leftMargin = leftMargin;
                    userAvatar.setLayoutParams(layoutParams);
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });
    }

    @Override
    public void initData() {

    }

    public void setExperience(String all, String need){
        experienceAllText.setText(all);
        experienceNeedText.setText("升级还差"+need+"经验");
    }

    public void setVipInfo(String experienceLeft, String vipLeft, String experienceRight, String vipRight){
        this.vipLeftText.setText(vipLeft);
        this.experienceLeftText.setText("("+experienceLeft+")");

        this.vipRightText.setText(vipRight);
        this.experienceRightText.setText("("+experienceRight+")");
    }

    public void setAvatar(String avatar){
        ImageLoader.display(userAvatar, avatar, R.mipmap.user_default_icon);
    }

    /**
     * Also stores the value, so the avatar moves on the next draw.
     */
    public void setProgress(int val){
        this.progress = val;
        progressBar.setProgress(val);
    }

    /**
     * Rebuilds the table on each call, one row per map, with the columns "vip", "experience" and
     * "coin". Row 0 is styled as the header, in larger text and its own colour. An empty list
     * leaves the table empty.
     */
    public void setPrivilegeTable(List<Map<String, String>> list){
        privilegeLayout.removeAllViews();

        int titleColor = Color.parseColor("#FF636363");
        int lineColor = Color.parseColor("#FF6B6363");

        int padding = DensityUtil.dpToPx(context, 12);

        // A width of 0 with weights 1 : 1.5 : 2 splits each row by share rather than by text
        // width, so the columns line up across rows.
        LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f);
        LinearLayout.LayoutParams lp3 = new LinearLayout.LayoutParams(0,
                ViewGroup.LayoutParams.WRAP_CONTENT, 2f);

        for (int i = 0; i < list.size(); i++) {
            Map<String, String> m = list.get(i);
            LinearLayout layout = new LinearLayout(context);

            TextView tv1 = new TextView(context);
            tv1.setText(m.get("vip"));
            if(i == 0){
                tv1.setTextColor(titleColor);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }else{
                tv1.setTextColor(lineColor);
                tv1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            // Uses half the side padding above and below: 6dp against 12dp.
            tv1.setPadding(padding, padding/2, padding, padding/2);
            tv1.setGravity(Gravity.CENTER);
            tv1.setLayoutParams(lp1);
            layout.addView(tv1);

            TextView tv2 = new TextView(context);
            tv2.setText(m.get("experience"));
            if(i == 0){
                tv2.setTextColor(titleColor);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }else{
                tv2.setTextColor(lineColor);
                tv2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            tv2.setPadding(padding, padding/2, padding, padding/2);
            tv2.setGravity(Gravity.CENTER);
            tv2.setLayoutParams(lp2);
            layout.addView(tv2);

            TextView tv3 = new TextView(context);
            tv3.setText(m.get("coin"));
            if(i == 0){
                tv3.setTextColor(titleColor);
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
            }else{
                tv3.setTextColor(lineColor);
                tv3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            }
            tv3.setPadding(padding, padding/2, padding, padding/2);
            tv3.setGravity(Gravity.CENTER);
            tv3.setLayoutParams(lp3);
            layout.addView(tv3);

            privilegeLayout.addView(layout);
        }
    }
}
