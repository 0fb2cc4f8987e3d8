/*
 * Shows two prediction sections, each with a pair of team buttons, six avatars, a percentage split
 * with progress bar and two rate texts, and reports button taps to an OnViewClickListener.
 * bindViews resolves both sections from rootView by looking up the same child ids inside each
 * section's container. It must run before setListeners or any update call, since they use the
 * fields it sets. updateByPhase sends phases 1 and 2 to the first section and phases 3 and 4 to
 * the second. It puts userAvatar on one side and adds offset to that side's count before
 * recomputing the split. refreshBetEnabled turns all four buttons off once the match start time
 * has passed.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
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

public class TwoWayScoreView extends BasePage {
    /**
     * Added to one side's count in updateByPhase. It stays 0 unless setOffset is called.
     */
    private int offset = 0;
    /**
     * Container of the first section. Every widget without a 2 suffix is found inside it.
     */
    private View team1Layout;
    private View team2Layout;
    private View team1TitleLayout;
    private View team2TitleLayout;
    private TextView team1TitleText;
    private TextView team2TitleText;
    private Button team1Button;
    private Button team2Button;

    private ProgressBar team1Progress;
    private TextView team1PercentText;
    private TextView team2PercentText;
    private TextView team1AmountText;
    private TextView team2AmountText;
    private CircleImageView team1Avatar1;
    private CircleImageView team1Avatar2;
    private CircleImageView team1Avatar3;
    private CircleImageView team2Avatar1;
    private CircleImageView team2Avatar2;
    private CircleImageView team2Avatar3;
    private CircleImageView team1Avatar4;
    private CircleImageView team1Avatar5;
    private CircleImageView team1Avatar6;
    private CircleImageView team2Avatar4;
    private CircleImageView team2Avatar5;
    private CircleImageView team2Avatar6;

    /**
     * Widgets of the second section. They share their ids with the first section's widgets and are
     * told apart only by the container they were found in.
     */
    private Button team1Button2;
    private Button team2Button2;
    private ProgressBar team2Progress;
    private TextView team1PercentText2;
    private TextView team2PercentText2;
    private TextView team1AmountText2;
    private TextView team2AmountText2;

    private OnViewClickListener listener;

    /**
     * Keeps the listener that both button handlers in setListeners forward to.
     */
    public TwoWayScoreView(Activity activity, OnViewClickListener listener) {
        super(activity, true);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        // Layout resource holding two sections that reuse the same child ids.
        return R.layout.layout_score_bo1;
    }

    @Override
    public void bindViews() {
        team1Layout = rootView.findViewById(R.id.ll_score_csf);
        team1TitleLayout = team1Layout.findViewById(R.id.ll_title);
        team1TitleText = team1TitleLayout.findViewById(R.id.tv_title);
        team1Avatar1 = team1Layout.findViewById(R.id.civ_user1);
        team1Avatar2 = team1Layout.findViewById(R.id.civ_user2);
        team1Avatar3 = team1Layout.findViewById(R.id.civ_user3);
        team1Avatar4 = team1Layout.findViewById(R.id.civ_user4);
        team1Avatar5 = team1Layout.findViewById(R.id.civ_user5);
        team1Avatar6 = team1Layout.findViewById(R.id.civ_user6);
        team1Progress = team1Layout.findViewById(R.id.progressBar);
        team1PercentText = team1Layout.findViewById(R.id.tv_team1_percent);
        team2PercentText = team1Layout.findViewById(R.id.tv_team2_percent);
        team1AmountText = team1Layout.findViewById(R.id.tv_team1_amount);
        team2AmountText = team1Layout.findViewById(R.id.tv_team2_amount);
        team1Button = team1Layout.findViewById(R.id.btn_team1);
        team2Button = team1Layout.findViewById(R.id.btn_team2);

        // The second section uses the same child ids as the first, so every lookup goes through
        // team2Layout. Searching rootView instead would return the first section's views again.
        team2Layout = rootView.findViewById(R.id.ll_score_cyx);
        team2TitleLayout = team2Layout.findViewById(R.id.ll_title);
        team2TitleText = team2TitleLayout.findViewById(R.id.tv_title);
        team2Avatar1 = team2Layout.findViewById(R.id.civ_user1);
        team2Avatar2 = team2Layout.findViewById(R.id.civ_user2);
        team2Avatar3 = team2Layout.findViewById(R.id.civ_user3);
        team2Avatar4 = team2Layout.findViewById(R.id.civ_user4);
        team2Avatar5 = team2Layout.findViewById(R.id.civ_user5);
        team2Avatar6 = team2Layout.findViewById(R.id.civ_user6);
        team2Progress = team2Layout.findViewById(R.id.progressBar);
        team1PercentText2 = team2Layout.findViewById(R.id.tv_team1_percent);
        team2PercentText2 = team2Layout.findViewById(R.id.tv_team2_percent);
        team1AmountText2 = team2Layout.findViewById(R.id.tv_team1_amount);
        team2AmountText2 = team2Layout.findViewById(R.id.tv_team2_amount);
        team1Button2 = team2Layout.findViewById(R.id.btn_team1);
        team2Button2 = team2Layout.findViewById(R.id.btn_team2);

        // Titles are set once; nothing else in this class changes them.
        team1TitleText.setText("猜胜负");
        team2TitleText.setText("猜一血");
    }

    @Override
    public void setListeners() {
        // Buttons in both sections share the ids btn_team1 and btn_team2, so the view id alone
        // cannot tell them apart. The second argument does: 0 for the first section, 1 for the
        // second.
        View.OnClickListener listener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v.getId(), 0);
            }
        };

        View.OnClickListener listener2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onViewClick(v.getId(), 1);
            }
        };

        team1Button.setOnClickListener(listener1);
        team2Button.setOnClickListener(listener1);
        team1Button2.setOnClickListener(listener2);
        team2Button2.setOnClickListener(listener2);
    }

    public void release() {

    }

    /**
     * Fills the first section's rate texts, percentages and bar. For example, bonusAmount
     * "2.10|1.70" shows the prefix with 2.10 left and 1.70 right. A value without "|" shows 0.00
     * on both sides, and parts after a second "|" are ignored.
     */
    public void updateTeam1Stats(String team1Amount, String team2Amount, String bonusAmount) {
        int amount1 = 0;
        int amount2 = 0;

        // The "|" check guarantees at least two parts after splitting, so index 1 always exists.
        // The -1 limit keeps a trailing empty part.
        if (!StringUtils2.isEmpty(bonusAmount) && bonusAmount.contains("|")) {
            team1AmountText.setText("赔率" + bonusAmount.split("\\|", -1)[0]);
            team2AmountText.setText("赔率" + bonusAmount.split("\\|", -1)[1]);
        } else {
            team1AmountText.setText("赔率0.00");
            team2AmountText.setText("赔率0.00");
        }

        // An empty count stays 0. A non-numeric count throws NumberFormatException after the rate
        // texts were already written.
        if (!StringUtils2.isEmpty(team1Amount)) {
            amount1 = Integer.parseInt(team1Amount);
        }

        if (!StringUtils2.isEmpty(team2Amount)) {
            amount2 = Integer.parseInt(team2Amount);
        }

        int value = amount1 + amount2;
        int value2 = 0;
        // No counts on either side shows an even 50/50 split instead of dividing by zero.
        if (value == 0) {
            value2 = 50;
        } else {
            // Truncating integer division. Counts 40 and 60 give 4000 / 100 = 40, so the texts
            // read 40% and 60% and the bar gets 40.
            value2 = amount1 * 100 / (amount1 + amount2);
        }

        team1PercentText.setText(value2 + "%");
        team2PercentText.setText((100 - value2) + "%");
        team1Progress.setProgress(value2);
    }

    /**
     * Same computation as updateTeam1Stats, written to the second section's texts and bar. Counts
     * 2 and 1 give 200 / 3 = 66, so the texts read 66% and 34%.
     */
    public void updateTeam2Stats(String team1Amount, String team2Amount, String bonusAmount) {
        int amount1 = 0;
        int amount2 = 0;

        // The "|" check makes index 1 of the split safe. A value like "1.50|" gives an empty
        // right-hand rate rather than an error.
        if (!StringUtils2.isEmpty(bonusAmount) && bonusAmount.contains("|")) {
            team1AmountText2.setText("赔率" + bonusAmount.split("\\|", -1)[0]);
            team2AmountText2.setText("赔率" + bonusAmount.split("\\|", -1)[1]);
        } else {
            team1AmountText2.setText("赔率0.00");
            team2AmountText2.setText("赔率0.00");
        }

        if (!StringUtils2.isEmpty(team1Amount)) {
            amount1 = Integer.parseInt(team1Amount);
        }

        if (!StringUtils2.isEmpty(team2Amount)) {
            amount2 = Integer.parseInt(team2Amount);
        }

        int value = amount1 + amount2;
        int value2 = 0;
        // Both counts empty or zero falls back to 50% each.
        if (value == 0) {
            value2 = 50;
        } else {
            value2 = amount1 * 100 / (amount1 + amount2);
        }

        team1PercentText2.setText(value2 + "%");
        team2PercentText2.setText((100 - value2) + "%");
        // Only the second section's bar changes; the first section's bar keeps its last value.
        team2Progress.setProgress(value2);
    }

    /**
     * Fills all twelve avatars, with the default user icon as fallback. The csf URL groups go to
     * the first section and the cyx groups to the second; within each section, group 1 takes
     * avatars 1 to 3 and group 2 takes avatars 4 to 6.
     */
    public void loadAvatars(TResResultMatchDetailData data) {
        ImageLoader.load(team1Avatar1, data.getCsf1img_url1(), R.mipmap.user_default_icon);
        ImageLoader.load(team1Avatar2, data.getCsf1img_url2(), R.mipmap.user_default_icon);
        ImageLoader.load(team1Avatar3, data.getCsf1img_url3(), R.mipmap.user_default_icon);
        ImageLoader.load(team1Avatar4, data.getCsf2img_url1(), R.mipmap.user_default_icon);
        ImageLoader.load(team1Avatar5, data.getCsf2img_url2(), R.mipmap.user_default_icon);
        ImageLoader.load(team1Avatar6, data.getCsf2img_url3(), R.mipmap.user_default_icon);

        ImageLoader.load(team2Avatar1, data.getCyx1img_url1(), R.mipmap.user_default_icon);
        ImageLoader.load(team2Avatar2, data.getCyx1img_url2(), R.mipmap.user_default_icon);
        ImageLoader.load(team2Avatar3, data.getCyx1img_url3(), R.mipmap.user_default_icon);
        ImageLoader.load(team2Avatar4, data.getCyx2img_url1(), R.mipmap.user_default_icon);
        ImageLoader.load(team2Avatar5, data.getCyx2img_url2(), R.mipmap.user_default_icon);
        ImageLoader.load(team2Avatar6, data.getCyx2img_url3(), R.mipmap.user_default_icon);
    }

    /**
     * Disables all four buttons when match_time is strictly earlier than now, and enables them
     * otherwise. An unparseable time prints the exception message and leaves every button in its
     * previous state.
     */
    public void refreshBetEnabled(TResResultMatchDetailData data) {
        String matchTime = data.getMatch_time();
        try {
            // Parsed in the default time zone. Lenient parsing rolls out-of-range fields over
            // instead of rejecting them.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date = format.parse(matchTime);
            Date date1 = new Date(System.currentTimeMillis());
            if (date.getTime() < date1.getTime()) {
                team1Button.setEnabled(false);
                team2Button.setEnabled(false);
                team1Button2.setEnabled(false);
                team2Button2.setEnabled(false);
            } else {
                team1Button.setEnabled(true);
                team2Button.setEnabled(true);
                team1Button2.setEnabled(true);
                team2Button2.setEnabled(true);
            }
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Phases 1 and 2 update the first section's left and right sides, and phases 3 and 4 the
     * second section's; other values do nothing. userAvatar takes the side's first slot, and the
     * group's first two URLs move one slot along, hiding its third URL.
     */
    public void updateByPhase(int phase, String userAvatar, TResResultMatchDetailData data) {
        switch (phase) {
            case 1:
                ImageLoader.load(team1Avatar1, userAvatar, R.mipmap.ic_launcher);
                ImageLoader.load(team1Avatar2, data.getCsf1img_url1(), R.mipmap.ic_launcher);
                ImageLoader.load(team1Avatar3, data.getCsf1img_url2(), R.mipmap.ic_launcher);
                // An empty or null count is read as 0 before the offset is added; a non-numeric
                // count throws NumberFormatException before the stats update.
                updateTeam1Stats("" + (StringUtils2.parseCount(data.getCsf_count_a()) + offset), data.getCsf_count_b(), data.getCsf_rate_pre());
                break;

            case 2:
                ImageLoader.load(team1Avatar4, userAvatar, R.mipmap.ic_launcher);
                ImageLoader.load(team1Avatar5, data.getCsf2img_url1(), R.mipmap.ic_launcher);
                ImageLoader.load(team1Avatar6, data.getCsf2img_url2(), R.mipmap.ic_launcher);
                // Right side of the first section. For example, csf_count_b "7" with offset 1
                // passes "8", and csf_count_a is passed through unchanged.
                updateTeam1Stats(data.getCsf_count_a(), "" + (StringUtils2.parseCount(data.getCsf_count_b()) + offset), data.getCsf_rate_pre());
                break;

            case 3:
                ImageLoader.load(team2Avatar1, userAvatar, R.mipmap.ic_launcher);
                ImageLoader.load(team2Avatar2, data.getCyx1img_url1(), R.mipmap.ic_launcher);
                ImageLoader.load(team2Avatar3, data.getCyx1img_url2(), R.mipmap.ic_launcher);
                // Left side of the second section. offset is added to cyx_count_a only.
                updateTeam2Stats("" + (StringUtils2.parseCount(data.getCyx_count_a()) + offset), data.getCyx_count_b(), data.getCyx_rate_pre());
                break;
            case 4:
                ImageLoader.load(team2Avatar4, userAvatar, R.mipmap.ic_launcher);
                ImageLoader.load(team2Avatar5, data.getCyx2img_url1(), R.mipmap.ic_launcher);
                ImageLoader.load(team2Avatar6, data.getCyx2img_url2(), R.mipmap.ic_launcher);
                // Right side of the second section. offset is added to cyx_count_b, and
                // cyx_count_a is passed as received.
                updateTeam2Stats(data.getCyx_count_a(), "" + (StringUtils2.parseCount(data.getCyx_count_b()) + offset), data.getCyx_rate_pre());
                break;
        }
    }

    /**
     * Read on the next updateByPhase call. Splits already on screen are not recomputed.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }
}
