/*
 * Runs a score-betting panel with a rate and share bar, six avatars, four fixed series-score
 * options, and team and complete buttons. setListeners makes the four options a single-choice
 * group whose choice is kept in selectedIndex. It also forwards button taps by view id to the
 * OnViewClickListener given to the constructor. setOdds fills the rate labels, percentages and
 * progress bar from two counts and a "|"-joined rate string. setTeamInfo reuses setOdds after
 * putting a new avatar first for one team and adding scoreOffset to that team's count. All setters
 * use views stored by bindViews, so they work only after it has run.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import listener.OnViewClickListener;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class GambleBo3Panel extends BasePage {
    private View titleLayout;
    private TextView titleText;

    /**
     * Avatars 1 to 3 belong to team 1 and take the csf1 image urls; avatars 4 to 6 belong to team
     * 2 and take the csf2 urls.
     */
    private CircleImageView user1Avatar;
    private CircleImageView user2Avatar;
    private CircleImageView user3Avatar;
    private CircleImageView user4Avatar;
    private CircleImageView user5Avatar;
    private CircleImageView user6Avatar;

    /**
     * Holds team 1's share as a whole percent, written by setOdds.
     */
    private ProgressBar oddsProgressBar;
    private TextView team1Percent;
    private TextView team2Percent;
    private TextView team1Amount;
    private TextView team2Amount;

    private Button team1Button;
    private Button team2Button;

    private View gambleLayout;
    // 比分选项布局
    private View optionLayout1;
    private View optionLayout2;
    private View optionLayout3;
    private View optionLayout4;
    private TextView score1Text;
    private TextView score2Text;
    private TextView score3Text;
    private TextView score4Text;
    RelativeLayout optionMain1;
    RelativeLayout optionMain2;
    RelativeLayout optionMain3;
    RelativeLayout optionMain4;
    private View completeLayout;
    private Button completeButton;

    // 加到下注数上的调整量
    private int scoreOffset = 0;

    // 选中索引
    private int selectedIndex = -1;

    /**
     * Receives the id of team1Button, team2Button or completeButton, always with 0 as the second
     * argument.
     */
    private OnViewClickListener listener;

    public GambleBo3Panel(Activity activity, OnViewClickListener listener) {
        super(activity, true);
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_score_bo3;
    }

    @Override
    public void bindViews() {
        // Title, avatar, odds and team views are looked up inside gambleLayout, while the options
        // and the complete area are looked up from rootView.
        gambleLayout = rootView.findViewById(R.id.ll_score_gamble);
        titleLayout = gambleLayout.findViewById(R.id.ll_title);
        titleText = (TextView) titleLayout.findViewById(R.id.tv_title);

        user1Avatar = (CircleImageView) gambleLayout.findViewById(R.id.civ_user1);
        user2Avatar = (CircleImageView) gambleLayout.findViewById(R.id.civ_user2);
        user3Avatar = (CircleImageView) gambleLayout.findViewById(R.id.civ_user3);
        user4Avatar = (CircleImageView) gambleLayout.findViewById(R.id.civ_user4);
        user5Avatar = (CircleImageView) gambleLayout.findViewById(R.id.civ_user5);
        user6Avatar = (CircleImageView) gambleLayout.findViewById(R.id.civ_user6);

        oddsProgressBar = (ProgressBar) gambleLayout.findViewById(R.id.progressBar);
        team1Percent = (TextView) gambleLayout.findViewById(R.id.tv_team1_percent);
        team2Percent = (TextView) gambleLayout.findViewById(R.id.tv_team2_percent);
        team1Amount = (TextView) gambleLayout.findViewById(R.id.tv_team1_amount);
        team2Amount = (TextView) gambleLayout.findViewById(R.id.tv_team2_amount);

        team1Button = (Button) gambleLayout.findViewById(R.id.btn_team1);
        team2Button = (Button) gambleLayout.findViewById(R.id.btn_team2);

        optionLayout1 = rootView.findViewById(R.id.layout1);
        optionLayout2 = rootView.findViewById(R.id.layout2);
        optionLayout3 = rootView.findViewById(R.id.layout3);
        optionLayout4 = rootView.findViewById(R.id.layout4);
        // Every option layout holds the same ids tv_score and rl_main, so each lookup is scoped to
        // its own option layout. A lookup from rootView would return only the first match.
        score1Text = (TextView) optionLayout1.findViewById(R.id.tv_score);
        score2Text = (TextView) optionLayout2.findViewById(R.id.tv_score);
        score3Text = (TextView) optionLayout3.findViewById(R.id.tv_score);
        score4Text = (TextView) optionLayout4.findViewById(R.id.tv_score);
        optionMain1 = (RelativeLayout) optionLayout1.findViewById(R.id.rl_main);
        optionMain2 = (RelativeLayout) optionLayout2.findViewById(R.id.rl_main);
        optionMain3 = (RelativeLayout) optionLayout3.findViewById(R.id.rl_main);
        optionMain4 = (RelativeLayout) optionLayout4.findViewById(R.id.rl_main);

        completeLayout = rootView.findViewById(R.id.ll_complete);
        completeButton = (Button) completeLayout.findViewById(R.id.btn_complete);

        // These labels fix what selectedIndex means: 0 is "2 : 0", 1 is "2 : 1", 2 is "0 : 2" and
        // 3 is "1 : 2".
        titleText.setText("猜胜负");
        score1Text.setText("2 : 0");
        score2Text.setText("2 : 1");
        score3Text.setText("0 : 2");
        score4Text.setText("1 : 2");
    }

    @Override
    public void setListeners() {
        View.OnClickListener listener1 = new View.OnClickListener(){
            @Override
            public void onClick(View v){
                // One listener serves all four options and branches on the tapped view's id. Each
                // case gives the tapped option the red background and #FB4544 text and resets the
                // other three, so only one option looks selected. Tapping the same option again
                // reapplies the same state.
                switch (v.getId()){
                    case R.id.layout1:
                        selectedIndex = 0;
                        optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac_red);
                        optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac);
                        optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac);
                        optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac);
                        score1Text.setTextColor(Color.parseColor("#FB4544"));
                        score2Text.setTextColor(Color.parseColor("#444f5d"));
                        score3Text.setTextColor(Color.parseColor("#444f5d"));
                        score4Text.setTextColor(Color.parseColor("#444f5d"));
                        break;
                    case R.id.layout2:
                        selectedIndex = 1;
                        optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac);
                        optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac_red);
                        optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac);
                        optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac);
                        score1Text.setTextColor(Color.parseColor("#444f5d"));
                        score2Text.setTextColor(Color.parseColor("#FB4544"));
                        score3Text.setTextColor(Color.parseColor("#444f5d"));
                        score4Text.setTextColor(Color.parseColor("#444f5d"));
                        break;
                    case R.id.layout3:
                        selectedIndex = 2;
                        optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac);
                        optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac);
                        optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac_red);
                        optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac);
                        score1Text.setTextColor(Color.parseColor("#444f5d"));
                        score2Text.setTextColor(Color.parseColor("#444f5d"));
                        score3Text.setTextColor(Color.parseColor("#FB4544"));
                        score4Text.setTextColor(Color.parseColor("#444f5d"));
                        break;
                    case R.id.layout4:
                        selectedIndex = 3;
                        optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac);
                        optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac);
                        optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac);
                        optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac_red);
                        score1Text.setTextColor(Color.parseColor("#444f5d"));
                        score2Text.setTextColor(Color.parseColor("#444f5d"));
                        score3Text.setTextColor(Color.parseColor("#444f5d"));
                        score4Text.setTextColor(Color.parseColor("#FB4544"));
                        break;
                }
            }
        };
        optionLayout1.setOnClickListener(listener1);
        optionLayout2.setOnClickListener(listener1);
        optionLayout3.setOnClickListener(listener1);
        optionLayout4.setOnClickListener(listener1);

        View.OnClickListener buttonLis = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen score is not passed along. The receiver has to read getSelectedIndex,
                // which is still -1 if no option was tapped.
                listener.onViewClick(v.getId(), 0);
            }
        };

        team1Button.setOnClickListener(buttonLis);
        team2Button.setOnClickListener(buttonLis);
        completeButton.setOnClickListener(buttonLis);
    }

    public void setOdds(String count1, String count2, String text) {
        // Odds arrive as "team1|team2". Only the first two pieces are used; without a "|" both
        // sides show 0.00. A text ending in "|" keeps an empty second piece after split.
        if (!StringUtils2.isEmpty(text) && text.contains("|")) {
            String amount1Str = text.split("\\|", -1)[0];
            String amount2Str = text.split("\\|", -1)[1];
            team1Amount.setText("赔率" + amount1Str);
            team2Amount.setText("赔率" + amount2Str);
        } else {
            team1Amount.setText("赔率0.00");
            team2Amount.setText("赔率0.00");
        }

        // Integer.parseInt throws NumberFormatException for any non-integer count, such as "1.5"
        // or " 3". Empty counts count as 0.
        int amount1 = StringUtils2.isEmpty(count1) ? 0 : Integer.parseInt(count1);
        int amount2 = StringUtils2.isEmpty(count2) ? 0 : Integer.parseInt(count2);
        int percent1;
        int percent2;
        // A zero total would divide by zero, so an even 50/50 split is shown instead.
        if(amount1 + amount2 == 0) {
            percent1 = 50;
            percent2= 50;
        } else {
            // Integer division truncates, so counts 1 and 2 give 100 / 3 = 33 and 100 - 33 = 67.
            // Deriving percent2 this way keeps the two labels summing to 100.
            percent1 = amount1 * 100 / (amount1 + amount2);
            percent2 = 100 - percent1;
        }

        team1Percent.setText(percent1 + "%");
        team2Percent.setText(percent2 + "%");

        // Only team 1's percentage drives the bar; team 2's side is the remainder.
        oddsProgressBar.setProgress(percent1);
    }

    public void setAvatars(TResResultMatchDetailData data) {
        // Slots with no usable url fall back to user_default_icon here, whereas setTeamInfo uses
        // ic_launcher as its fallback.
        ImageLoader.loadImage(user1Avatar, data.getCsf1img_url1(), R.mipmap.user_default_icon);
        ImageLoader.loadImage(user2Avatar, data.getCsf1img_url2(), R.mipmap.user_default_icon);
        ImageLoader.loadImage(user3Avatar, data.getCsf1img_url3(), R.mipmap.user_default_icon);
        ImageLoader.loadImage(user4Avatar, data.getCsf2img_url1(), R.mipmap.user_default_icon);
        ImageLoader.loadImage(user5Avatar, data.getCsf2img_url2(), R.mipmap.user_default_icon);
        ImageLoader.loadImage(user6Avatar, data.getCsf2img_url3(), R.mipmap.user_default_icon);
    }

    // teamIndex：1 为队伍1，2 为队伍2；新头像显示在该队首位，并给该队下注数加上调整量
    public void setTeamInfo(int teamIndex, String avatarLast, TResResultMatchDetailData data) {
        // Only 1 and 2 are handled; any other teamIndex leaves the panel unchanged. For team 1,
        // the new avatar takes slot 1 and the first two csf1 urls shift into slots 2 and 3. The
        // third csf1 url is then no longer shown.
        switch (teamIndex) {
            case 1:
                ImageLoader.loadImage(user1Avatar, avatarLast, R.mipmap.ic_launcher);
                ImageLoader.loadImage(user2Avatar, data.getCsf1img_url1(), R.mipmap.ic_launcher);
                ImageLoader.loadImage(user3Avatar, data.getCsf1img_url2(), R.mipmap.ic_launcher);
                // The adjustment is added only to team 1's count here. An empty or null count is
                // read as 0, as in setOdds.
                setOdds("" + (StringUtils2.parseCount(data.getCsf_count_a()) + scoreOffset), data.getCsf_count_b(), data.getCsf_rate_pre());
                break;
            case 2:
                // Same shift for team 2: the new avatar goes first and csf2 urls 1 and 2 move into
                // slots 5 and 6.
                ImageLoader.loadImage(user4Avatar, avatarLast, R.mipmap.ic_launcher);
                ImageLoader.loadImage(user5Avatar, data.getCsf2img_url1(), R.mipmap.ic_launcher);
                ImageLoader.loadImage(user6Avatar, data.getCsf2img_url2(), R.mipmap.ic_launcher);
                setOdds(data.getCsf_count_a(), "" + (StringUtils2.parseCount(data.getCsf_count_b()) + scoreOffset), data.getCsf_rate_pre());
                break;
        }
    }

    public void setBettingEnabled(TResResultMatchDetailData data) {
        String startTime = data.getMatch_time();
        // The match time must match this pattern exactly and is read in the device's default time
        // zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date start = sdf.parse(startTime);
            Date currTime = new Date(System.currentTimeMillis());
            // Betting closes only when the start is strictly earlier than now. A start equal to
            // the current millisecond leaves all three buttons enabled.
            if (start.getTime() < currTime.getTime()) {
                team1Button.setEnabled(false);
                team2Button.setEnabled(false);
                completeButton.setEnabled(false);
            } else {
                team1Button.setEnabled(true);
                team2Button.setEnabled(true);
                completeButton.setEnabled(true);
            }
        } catch (ParseException e) {
            System.out.println(e.getMessage());
        }

    }

    /**
     * Returns -1 until an option is tapped, then 0 to 3 as mapped in bindViews.
     */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void release() {

    }

    /**
     * The offset is read only inside setTeamInfo. Changing it does not update the shown counts
     * until setTeamInfo runs again.
     */
    public void setScoreOffset(int offset) {
        this.scoreOffset = offset;
    }
}
