/*
 * Shows a score-prediction panel with two sides and three fixed outcome choices (2 : 0, 1 : 1, 0 :
 * 2), and reports taps to an OnViewClickListener. bindViews looks up every widget from rootView.
 * It must run before setListeners and the update methods, because they read fields that only
 * bindViews assigns. Tapping an outcome stores its position in selectedIndex and highlights it;
 * the host reads that position back with getSelectedIndex. updateByPhase puts the passed
 * userAvatar on one side and recomputes the split through updateStats, adding offset to that
 * side's count. refreshBetEnabled turns the three buttons off once the match start time has
 * passed.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import listener.OnViewClickListener;

public class ThreeWayScoreView extends BasePage {
    private int selectedIndex = -1;// -1未选择，0,1,2分别对应layout1,layout2,layout3
    /**
     * Added to one side's count in updateByPhase before the split is recomputed. It stays 0 unless
     * setOffset is called.
     */
    private int offset = 0;
    private View layout;
    private View titleLayout;
    private TextView titleText;
    private ProgressBar progressBar;
    private CircleImageView avatar1;
    private CircleImageView avatar2;
    private CircleImageView avatar3;
    private CircleImageView avatar4;
    private CircleImageView avatar5;
    private CircleImageView avatar6;
    private TextView team1PercentText;
    private TextView team2PercentText;
    private TextView team1AmountText;
    private TextView team2AmountText;
    private Button teamButton1;
    private Button teamButton2;

    private View outcome1Layout;
    private View outcome2Layout;
    private View outcome3Layout;
    private RelativeLayout outcome1Container;
    private RelativeLayout outcome2Container;
    private RelativeLayout outcome3Container;
    private TextView scoreText1;
    private TextView scoreText2;
    private TextView scoreText3;

    private View completeLayout;
    private Button completeButton;
    /**
     * Receives every team-button and complete-button tap, with the tapped view's id.
     */
    private OnViewClickListener listener;

    /**
     * Keeps the listener that the button handler in setListeners forwards to.
     */
    public ThreeWayScoreView(Activity activity, OnViewClickListener listener) {
        super(activity, true);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        // Layout resource whose ids bindViews resolves. Its three outcome blocks each contain
        // rl_main and tv_score, so those ids are looked up per block.
        return R.layout.layout_score_bo2;
    }

    @Override
    public void bindViews() {
        // The header section is found first, and its children are searched inside it rather than
        // in rootView.
        layout = rootView.findViewById(R.id.ll_cyx);
        titleLayout = layout.findViewById(R.id.ll_title);
        titleText = titleLayout.findViewById(R.id.tv_title);
        avatar1 = layout.findViewById(R.id.civ_user1);
        avatar2 = layout.findViewById(R.id.civ_user2);
        avatar3 = layout.findViewById(R.id.civ_user3);
        avatar4 = layout.findViewById(R.id.civ_user4);
        avatar5 = layout.findViewById(R.id.civ_user5);
        avatar6 = layout.findViewById(R.id.civ_user6);
        progressBar = layout.findViewById(R.id.progressBar);
        team1PercentText = layout.findViewById(R.id.tv_team1_percent);
        team2PercentText = layout.findViewById(R.id.tv_team2_percent);
        team1AmountText = layout.findViewById(R.id.tv_team1_amount);
        team2AmountText = layout.findViewById(R.id.tv_team2_amount);
        teamButton1 = layout.findViewById(R.id.btn_team1);
        teamButton2 = layout.findViewById(R.id.btn_team2);

        // Each outcome block is found by its own id. The same ids are the cases of the outcome
        // click handler's switch.
        outcome1Layout = rootView.findViewById(R.id.layout1);
        outcome2Layout = rootView.findViewById(R.id.layout2);
        outcome3Layout = rootView.findViewById(R.id.layout3);

        outcome1Container = outcome1Layout.findViewById(R.id.rl_main);
        outcome2Container = outcome2Layout.findViewById(R.id.rl_main);
        outcome3Container = outcome3Layout.findViewById(R.id.rl_main);
        // tv_score exists in every block, so each lookup is scoped to its block. findViewById on
        // rootView would return the first match for all three.
        scoreText1 = outcome1Layout.findViewById(R.id.tv_score);
        scoreText2 = outcome2Layout.findViewById(R.id.tv_score);
        scoreText3 = outcome3Layout.findViewById(R.id.tv_score);

        completeLayout = rootView.findViewById(R.id.ll_complete);
        completeButton = completeLayout.findViewById(R.id.btn_complete);

        // Labels are set once here. The score texts stay in the order that selectedIndex values 0,
        // 1 and 2 refer to.
        titleText.setText("猜一血");
        scoreText1.setText("2 : 0");
        scoreText2.setText("1 : 1");
        scoreText3.setText("0 : 2");
    }

    /**
     * Fills the header's two rate texts from bonusAmount, then fills the two percentage texts and
     * the progress bar from the two counts. For example, bonusAmount "1.85|2.10" shows the prefix
     * with 1.85 on the left and 2.10 on the right. Parts after a second "|" are ignored, and a
     * value without "|" shows 0.00 on both sides.
     */
    public void updateStats(String team1Amount, String team2Amount, String bonusAmount) {
        int amount1 = 0;
        int amount2 = 0;

        // Checking for "|" first guarantees the split yields at least two parts, so index 1
        // exists. The -1 limit keeps a trailing empty part, so "1.85|" gives an empty right-hand
        // rate instead of failing.
        if (!StringUtils2.isEmpty(bonusAmount) && bonusAmount.contains("|")) {
            team1AmountText.setText("赔率" + bonusAmount.split("\\|", -1)[0]);
            team2AmountText.setText("赔率" + bonusAmount.split("\\|", -1)[1]);
        } else {
            team1AmountText.setText("赔率0.00");
            team2AmountText.setText("赔率0.00");
        }

        // Empty counts stay 0. A non-numeric count throws NumberFormatException after the rate
        // texts are already set, which leaves the percentages and bar as they were.
        if (!StringUtils2.isEmpty(team1Amount)) {
            amount1 = Integer.parseInt(team1Amount);
        }

        if (!StringUtils2.isEmpty(team2Amount)) {
            amount2 = Integer.parseInt(team2Amount);
        }

        int value = amount1 + amount2;
        int value2 = 0;
        // With no counts on either side the split shows 50% and 50% rather than dividing by zero.
        if (value == 0) {
            value2 = 50;
        } else {
            // Integer division truncates. Counts 1 and 2 give 100 / 3 = 33, so the texts read 33%
            // and 67%. The two texts always sum to 100 because the right one is derived from the
            // left.
            value2 = amount1 * 100 / (amount1 + amount2);
        }

        team1PercentText.setText(value2 + "%");
        team2PercentText.setText((100 - value2) + "%");
        // The bar receives the left side's percentage, the same number as the left text.
        progressBar.setProgress(value2);
    }

    /**
     * Fills all six avatars from the match data, with the default user icon as fallback. The first
     * group of three URLs goes on avatar1 to avatar3 and the second group on avatar4 to avatar6.
     * updateByPhase later overwrites one of these groups.
     */
    public void loadAvatars(TResResultMatchDetailData data) {
        ImageLoader.load(avatar1, data.getCyx1img_url1(), R.mipmap.user_default_icon);
        ImageLoader.load(avatar2, data.getCyx1img_url2(), R.mipmap.user_default_icon);
        ImageLoader.load(avatar3, data.getCyx1img_url3(), R.mipmap.user_default_icon);
        ImageLoader.load(avatar4, data.getCyx2img_url1(), R.mipmap.user_default_icon);
        ImageLoader.load(avatar5, data.getCyx2img_url2(), R.mipmap.user_default_icon);
        ImageLoader.load(avatar6, data.getCyx2img_url3(), R.mipmap.user_default_icon);
    }

    @Override
    public void setListeners() {
        // One handler serves all three outcome blocks and tells them apart by view id. Each case
        // sets selectedIndex and recolours all three blocks, so only the tapped block shows the
        // red background and red score text.
        View.OnClickListener outcomeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.layout1:
                        selectedIndex = 0;
                        outcome1Layout.setBackgroundResource(R.drawable.infomation_comment_bac_red);
                        outcome2Layout.setBackgroundResource(R.drawable.infomation_comment_bac);
                        outcome3Layout.setBackgroundResource(R.drawable.infomation_comment_bac);
                        scoreText1.setTextColor(Color.parseColor("#FB4544"));
                        scoreText2.setTextColor(Color.parseColor("#444f5d"));
                        scoreText3.setTextColor(Color.parseColor("#444f5d"));
                        break;

                    case R.id.layout2:
                        selectedIndex = 1;
                        outcome1Layout.setBackgroundResource(R.drawable.infomation_comment_bac);
                        outcome2Layout.setBackgroundResource(R.drawable.infomation_comment_bac_red);
                        outcome3Layout.setBackgroundResource(R.drawable.infomation_comment_bac);
                        scoreText1.setTextColor(Color.parseColor("#444f5d"));
                        scoreText2.setTextColor(Color.parseColor("#FB4544"));
                        scoreText3.setTextColor(Color.parseColor("#444f5d"));
                        break;

                    case R.id.layout3:
                        selectedIndex = 2;
                        outcome1Layout.setBackgroundResource(R.drawable.infomation_comment_bac);
                        outcome2Layout.setBackgroundResource(R.drawable.infomation_comment_bac);
                        outcome3Layout.setBackgroundResource(R.drawable.infomation_comment_bac_red);
                        scoreText1.setTextColor(Color.parseColor("#444f5d"));
                        scoreText2.setTextColor(Color.parseColor("#444f5d"));
                        scoreText3.setTextColor(Color.parseColor("#FB4544"));
                        break;
                }
            }
        };

        outcome1Layout.setOnClickListener(outcomeClickListener);
        outcome2Layout.setOnClickListener(outcomeClickListener);
        outcome3Layout.setOnClickListener(outcomeClickListener);

        // Both team buttons and the complete button pass only their own view id, with 0 as the
        // second argument, so the host decides what each id means.
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v.getId(), 0);
            }
        };

        teamButton1.setOnClickListener(listener1);
        teamButton2.setOnClickListener(listener1);
        completeButton.setOnClickListener(listener1);
    }

    public void release() {

    }

    /**
     * Returns -1 until an outcome block is tapped. After that it returns 0, 1 or 2 for the 2 : 0,
     * 1 : 1 or 0 : 2 block.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * Phase 3 updates the left side and phase 4 the right; any other phase changes nothing.
     * userAvatar takes the side's first slot, and the group's first two URLs move one slot along,
     * so its third URL is no longer shown. Example: count_a "12" with offset 1 passes "13" as the
     * left amount, while count_b goes through unchanged.
     */
    public void updateByPhase(int phase, String userAvatar, TResResultMatchDetailData data) {
        switch (phase) {
            case 3:
                ImageLoader.load(avatar1, userAvatar, R.mipmap.ic_launcher);
                ImageLoader.load(avatar2, data.getCyx1img_url1(), R.mipmap.ic_launcher);
                ImageLoader.load(avatar3, data.getCyx1img_url2(), R.mipmap.ic_launcher);
                // An empty or null count is read as 0; a non-numeric value throws
                // NumberFormatException.
                updateStats("" + (StringUtils2.parseCount(data.getCyx_count_a()) + offset), data.getCyx_count_b(), data.getCyx_rate_pre());
                break;
            case 4:
                ImageLoader.load(avatar4, userAvatar, R.mipmap.ic_launcher);
                ImageLoader.load(avatar5, data.getCyx2img_url1(), R.mipmap.ic_launcher);
                ImageLoader.load(avatar6, data.getCyx2img_url2(), R.mipmap.ic_launcher);
                // Mirror of phase 3. offset is added to the right-hand count, and the left count
                // is passed through as received.
                updateStats(data.getCyx_count_a(), "" + (StringUtils2.parseCount(data.getCyx_count_b()) + offset), data.getCyx_rate_pre());
                break;

        }
    }

    /**
     * Disables all three buttons when match_time lies strictly before the current time, and
     * enables them otherwise, including when the two are equal. If the text cannot be parsed, the
     * exception message is printed and the buttons keep their previous enabled state.
     */
    public void refreshBetEnabled(TResResultMatchDetailData data) {
        String matchTime = data.getMatch_time();
        try {
            // The text is read as yyyy-MM-dd HH:mm:ss in the default time zone. SimpleDateFormat
            // is lenient by default, so an out-of-range field such as month 13 rolls over into a
            // later date instead of failing.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(matchTime);
            Date date1 = new Date(System.currentTimeMillis());
            if (date.getTime() < date1.getTime()) {
                teamButton1.setEnabled(false);
                teamButton2.setEnabled(false);
                completeButton.setEnabled(false);
            } else {
                teamButton1.setEnabled(true);
                teamButton2.setEnabled(true);
                completeButton.setEnabled(true);
            }
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Takes effect on the next updateByPhase call. Percentages already on screen are not
     * recomputed.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
