/*
 * Runs a score-guessing screen with six fixed score options, two team buttons, a complete button,
 * six avatars and an odds and percentage bar. initViews must run before any method that touches a
 * view, because every widget field is null until it binds them. Tapping an option records
 * selectedIndex and repaints all six options so only that one is red. The team and complete
 * buttons only forward their view id to the supplied listener. updateMatchInfo and loadAvatars
 * fill the avatars from match data, updateOdds turns the two amounts into a percentage split, and
 * refreshBetEnabled turns the three buttons off once the match time has passed.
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

import listener.OnViewClickListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ScoreGamblePage extends BasePage{

    /**
     * Added to the joined side's count in updateMatchInfo. It is 0 until setScoreOffset is called,
     * so by default the counts are passed through unchanged.
     */
    private int scoreOffset = 0;

	// View 变量列表
	private View gambleView;
	private View titleLayout;
	private TextView titleText;
	/**
	 * avatar1 to avatar3 belong to the csf1 side and avatar4 to avatar6 to the csf2 side, as
	 * loadAvatars and updateMatchInfo fill them.
	 */
	private CircleImageView avatar1;
	private CircleImageView avatar2;
	private CircleImageView avatar3;
	private CircleImageView avatar4;
	private CircleImageView avatar5;
	private CircleImageView avatar6;
	private ProgressBar progressBar;
	private TextView team1PercentText;
	private TextView team2PercentText;
	private TextView team1AmountText;
	private TextView team2AmountText;

	/**
	 * Options 1 to 6 show 3 : 0, 3 : 1, 3 : 2, 0 : 3, 1 : 3 and 2 : 3, and they map to
	 * selectedIndex 0 to 5 in that order.
	 */
	private View optionLayout1;
	private View optionLayout2;
	private View optionLayout3;
	private View optionLayout4;
	private View optionLayout5;
	private View optionLayout6;
	private TextView score1Text;
	private TextView score2Text;
	private TextView score3Text;
	private TextView score4Text;
	private TextView score5Text;
	private TextView score6Text;
	private RelativeLayout optionMain1;
	private RelativeLayout optionMain2;
	private RelativeLayout optionMain3;
	private RelativeLayout optionMain4;
	private RelativeLayout optionMain5;
	private RelativeLayout optionMain6;
	private Button team1Button;
	private Button team2Button;
	private View completeLayout;
	private Button completeButton;
	/**
	 * -1 means no option has been tapped. Only the option click listener changes it, and it never
	 * goes back to -1.
	 */
	private int selectedIndex = -1;

	/**
	 * Receives the view id of a team button or the complete button. The page does not tell these
	 * clicks apart itself.
	 */
	private OnViewClickListener listener;

	public ScoreGamblePage(Activity context, OnViewClickListener listener) {
		super(context, true);
		this.listener = listener;
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_score_bo5;
	}

	@Override
	public void initViews() {

		// The title, avatars, bar and team buttons are looked up inside gambleView. The options
		// and the complete layout are looked up from rootView.
		gambleView = rootView.findViewById(R.id.ll_score_gamble);
		titleLayout = gambleView.findViewById(R.id.ll_title);
		titleText = (TextView)titleLayout.findViewById(R.id.tv_title);
		avatar1 = (CircleImageView)gambleView.findViewById(R.id.civ_user1);
		avatar2 = (CircleImageView)gambleView.findViewById(R.id.civ_user2);
		avatar3 = (CircleImageView)gambleView.findViewById(R.id.civ_user3);
		avatar4 = (CircleImageView)gambleView.findViewById(R.id.civ_user4);
		avatar5 = (CircleImageView)gambleView.findViewById(R.id.civ_user5);
		avatar6 = (CircleImageView)gambleView.findViewById(R.id.civ_user6);
		progressBar = (ProgressBar)gambleView.findViewById(R.id.progressBar);
		team1PercentText = (TextView)gambleView.findViewById(R.id.tv_team1_percent);
		team2PercentText = (TextView)gambleView.findViewById(R.id.tv_team2_percent);
		team1AmountText = (TextView)gambleView.findViewById(R.id.tv_team1_amount);
		team2AmountText = (TextView)gambleView.findViewById(R.id.tv_team2_amount);
		team1Button = (Button)gambleView.findViewById(R.id.btn_team1);
		team2Button = (Button)gambleView.findViewById(R.id.btn_team2);

		optionLayout1 = rootView.findViewById(R.id.layout1);
		optionLayout2 = rootView.findViewById(R.id.layout2);
		optionLayout3 = rootView.findViewById(R.id.layout3);
		optionLayout4 = rootView.findViewById(R.id.layout4);
		optionLayout5 = rootView.findViewById(R.id.layout5);
		optionLayout6 = rootView.findViewById(R.id.layout6);
		// Every option layout holds its own tv_score and rl_main. Each lookup is scoped to its
		// option layout, because searching rootView would return only the first match.
		score1Text = (TextView) optionLayout1.findViewById(R.id.tv_score);
		score2Text = (TextView) optionLayout2.findViewById(R.id.tv_score);
		score3Text = (TextView) optionLayout3.findViewById(R.id.tv_score);
		score4Text = (TextView) optionLayout4.findViewById(R.id.tv_score);
		score5Text = (TextView) optionLayout5.findViewById(R.id.tv_score);
		score6Text = (TextView) optionLayout6.findViewById(R.id.tv_score);

		optionMain1 = (RelativeLayout)optionLayout1.findViewById(R.id.rl_main);
		optionMain2 = (RelativeLayout)optionLayout2.findViewById(R.id.rl_main);
		optionMain3 = (RelativeLayout)optionLayout3.findViewById(R.id.rl_main);
		optionMain4 = (RelativeLayout)optionLayout4.findViewById(R.id.rl_main);
		optionMain5 = (RelativeLayout)optionLayout5.findViewById(R.id.rl_main);
		optionMain6 = (RelativeLayout)optionLayout6.findViewById(R.id.rl_main);

		completeLayout = rootView.findViewById(R.id.ll_complete);
		completeButton = (Button)completeLayout.findViewById(R.id.btn_complete);

		// The first three labels put 3 on the left side and the last three put it on the right.
		// Their order must stay in step with the selectedIndex values set in setListeners.
		titleText.setText("猜胜负");
		score1Text.setText("3 : 0");
		score2Text.setText("3 : 1");
		score3Text.setText("3 : 2");
		score4Text.setText("0 : 3");
		score5Text.setText("1 : 3");
		score6Text.setText("2 : 3");
	}

	/**
	 * oddsText holds two values split by a pipe. For example, "1.85|2.10" shows "赔率1.85" and
	 * "赔率2.10". Text without a pipe shows 0.00 on both sides. With limit -1, a trailing empty part
	 * is kept, so "1.85|" shows an empty second value instead of failing on the index.
	 */
	public void updateOdds(String team1Amount, String team2Amount, String oddsText) {
		if (StringUtils2.isEmpty(oddsText) || !oddsText.contains("|")) {
			team1AmountText.setText("赔率0.00");
			team2AmountText.setText("赔率0.00");
		} else {
			team1AmountText.setText("赔率"+oddsText.split("\\|", -1)[0]);
			team2AmountText.setText("赔率"+oddsText.split("\\|", -1)[1]);
		}

		int t1Amount = 0;
		int t2Amount = 0;
		if (!StringUtils2.isEmpty(team1Amount)) {
			// Integer.parseInt throws NumberFormatException on non-numeric text, and nothing here
			// catches it.
			t1Amount = Integer.parseInt(team1Amount);
		}
		if (!StringUtils2.isEmpty(team2Amount)) {
			t2Amount = Integer.parseInt(team2Amount);
		}
        int percent = 0;
        // When both amounts are 0, the split defaults to 50/50 instead of dividing by zero.
        if (t1Amount + t2Amount == 0) {
            percent = 50;
        } else {
            // Integer division truncates toward zero. With amounts 1 and 2, the result is 100/3 =
            // 33, so team two shows 67% and the two sides still add up to 100. The product
            // t1Amount * 100 is int arithmetic, so amounts should stay below about 21 million.
            percent = (t1Amount * 100) / (t1Amount + t2Amount);
        }
		team1PercentText.setText(percent + "%");
		team2PercentText.setText((100 - percent) + "%");
		// For non-negative amounts, percent stays between 0 and 100, and the bar shows team one's
		// share.
		progressBar.setProgress(percent);
	}

	/**
	 * Fills all six avatars from the match data's three csf1 and three csf2 image urls, with the
	 * default user icon as placeholder.
	 */
	public void loadAvatars(TResResultMatchDetailData data) {
		ImageLoader.loadImage(avatar1, data.getCsf1img_url1(), R.mipmap.user_default_icon);
		ImageLoader.loadImage(avatar2, data.getCsf1img_url2(), R.mipmap.user_default_icon);
		ImageLoader.loadImage(avatar3, data.getCsf1img_url3(), R.mipmap.user_default_icon);
		ImageLoader.loadImage(avatar4, data.getCsf2img_url1(), R.mipmap.user_default_icon);
		ImageLoader.loadImage(avatar5, data.getCsf2img_url2(), R.mipmap.user_default_icon);
		ImageLoader.loadImage(avatar6, data.getCsf2img_url3(), R.mipmap.user_default_icon);
	}

	@Override
	public void setListeners() {

		// One listener serves all six options. Each case sets selectedIndex and resets all six
		// backgrounds and text colours, so only the tapped option is red. For example, tapping
		// layout4 sets selectedIndex to 3 and highlights "0 : 3".
		View.OnClickListener optionLayoutListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				switch (v.getId()) {
				case R.id.layout1:
					selectedIndex = 0;
					optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac_red);
					optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout5.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout6.setBackgroundResource(R.drawable.infomation_comment_bac);
					score1Text.setTextColor(Color.parseColor("#FB4544"));
					score2Text.setTextColor(Color.parseColor("#444f5d"));
					score3Text.setTextColor(Color.parseColor("#444f5d"));
					score4Text.setTextColor(Color.parseColor("#444f5d"));
					score5Text.setTextColor(Color.parseColor("#444f5d"));
					score6Text.setTextColor(Color.parseColor("#444f5d"));
					break;
				case R.id.layout2:
					selectedIndex = 1;
					optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac_red);
					optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout5.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout6.setBackgroundResource(R.drawable.infomation_comment_bac);
					score1Text.setTextColor(Color.parseColor("#444f5d"));
					score2Text.setTextColor(Color.parseColor("#FB4544"));
					score3Text.setTextColor(Color.parseColor("#444f5d"));
					score4Text.setTextColor(Color.parseColor("#444f5d"));
					score5Text.setTextColor(Color.parseColor("#444f5d"));
					score6Text.setTextColor(Color.parseColor("#444f5d"));
					break;
				case R.id.layout3:
					selectedIndex = 2;
					optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac_red);
					optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout5.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout6.setBackgroundResource(R.drawable.infomation_comment_bac);
					score1Text.setTextColor(Color.parseColor("#444f5d"));
					score2Text.setTextColor(Color.parseColor("#444f5d"));
					score3Text.setTextColor(Color.parseColor("#FB4544"));
					score4Text.setTextColor(Color.parseColor("#444f5d"));
					score5Text.setTextColor(Color.parseColor("#444f5d"));
					score6Text.setTextColor(Color.parseColor("#444f5d"));
					break;
				case R.id.layout4:
					selectedIndex = 3;
					optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac_red);
					optionLayout5.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout6.setBackgroundResource(R.drawable.infomation_comment_bac);
					score1Text.setTextColor(Color.parseColor("#444f5d"));
					score2Text.setTextColor(Color.parseColor("#444f5d"));
					score3Text.setTextColor(Color.parseColor("#444f5d"));
					score4Text.setTextColor(Color.parseColor("#FB4544"));
					score5Text.setTextColor(Color.parseColor("#444f5d"));
					score6Text.setTextColor(Color.parseColor("#444f5d"));
					break;
				case R.id.layout5:
					selectedIndex = 4;
					optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout5.setBackgroundResource(R.drawable.infomation_comment_bac_red);
					optionLayout6.setBackgroundResource(R.drawable.infomation_comment_bac);
					score1Text.setTextColor(Color.parseColor("#444f5d"));
					score2Text.setTextColor(Color.parseColor("#444f5d"));
					score3Text.setTextColor(Color.parseColor("#444f5d"));
					score4Text.setTextColor(Color.parseColor("#444f5d"));
					score5Text.setTextColor(Color.parseColor("#FB4544"));
					score6Text.setTextColor(Color.parseColor("#444f5d"));
					break;
				case R.id.layout6:
					selectedIndex = 5;
					optionLayout1.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout2.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout3.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout4.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout5.setBackgroundResource(R.drawable.infomation_comment_bac);
					optionLayout6.setBackgroundResource(R.drawable.infomation_comment_bac_red);
					score1Text.setTextColor(Color.parseColor("#444f5d"));
					score2Text.setTextColor(Color.parseColor("#444f5d"));
					score3Text.setTextColor(Color.parseColor("#444f5d"));
					score4Text.setTextColor(Color.parseColor("#444f5d"));
					score5Text.setTextColor(Color.parseColor("#444f5d"));
					score6Text.setTextColor(Color.parseColor("#FB4544"));
					break;
				}
			}
		};
		optionLayout1.setOnClickListener(optionLayoutListener);
		optionLayout2.setOnClickListener(optionLayoutListener);
		optionLayout3.setOnClickListener(optionLayoutListener);
		optionLayout4.setOnClickListener(optionLayoutListener);
		optionLayout5.setOnClickListener(optionLayoutListener);
		optionLayout6.setOnClickListener(optionLayoutListener);

		// Every button click is forwarded with its view id and 0 as the second argument.
		View.OnClickListener listener1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onViewClick(v.getId(), 0);
			}
		};
		team1Button.setOnClickListener(listener1);
		team2Button.setOnClickListener(listener1);
		completeButton.setOnClickListener(listener1);
	}

	/**
	 * person 1 puts the given avatar first on team one's side, person 2 puts it first on team
	 * two's side. The existing first two avatars of that team shift right, and any other value
	 * does nothing. The joined side's amount is raised by scoreOffset before the split is
	 * recomputed. An empty or null amount is read as 0; any other text must be numeric.
	 */
	public void updateMatchInfo(int person, String avatar, TResResultMatchDetailData data) {
        switch (person) {
            case 1:
                // The new avatar takes the first slot. The side's first two stored urls move to
                // slots two and three, and the third stored url is no longer shown. These calls
                // use the launcher icon as placeholder, unlike loadAvatars.
                ImageLoader.loadImage(avatar1, avatar, R.mipmap.ic_launcher);
                ImageLoader.loadImage(avatar2, data.getCsf1img_url1(), R.mipmap.ic_launcher);
                ImageLoader.loadImage(avatar3, data.getCsf1img_url2(), R.mipmap.ic_launcher);
                // Only side a's count is raised. For example, if csf_count_a parses to 40 and
                // scoreOffset is 10, updateOdds receives "50" and parses it again, while side b's
                // count passes through as raw text.
                updateOdds((StringUtils2.parseCount(data.getCsf_count_a())+scoreOffset)+"", data.getCsf_count_b(), data.getCsf_rate_pre());
                break;
            case 2:
                ImageLoader.loadImage(avatar4, avatar, R.mipmap.ic_launcher);
                ImageLoader.loadImage(avatar5, data.getCsf2img_url1(), R.mipmap.ic_launcher);
                ImageLoader.loadImage(avatar6, data.getCsf2img_url2(), R.mipmap.ic_launcher);
                // This mirrors case 1 for the second side, raising only csf_count_b by
                // scoreOffset.
                updateOdds(data.getCsf_count_a(), (StringUtils2.parseCount(data.getCsf_count_b())+scoreOffset)+"", data.getCsf_rate_pre());
                break;
            default:
                break;
        }

	}

    /**
     * Returns -1 before any option is tapped, otherwise 0 to 5 in the option order set in
     * initViews.
     */
    public int getSelectedIndex() {
        return this.selectedIndex;
    }

    /**
     * match_time is parsed as "yyyy-MM-dd HH:mm:ss" in the device's default time zone. A match
     * time earlier than now disables all three buttons, and a time equal to or later than now
     * enables them. If the text does not parse, the message is printed and the buttons keep their
     * current state.
     */
    public void refreshBetEnabled(TResResultMatchDetailData data) {
		String matchTime = data.getMatch_time();
		try {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date matchDate = format.parse(matchTime);
			Date currDate = new Date(System.currentTimeMillis());
            if (matchDate.getTime() < currDate.getTime()) {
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

	public void release() {
	}

    /**
     * The new value only affects later updateMatchInfo calls. Counts already shown are not
     * recomputed.
     */
    public void setScoreOffset(int scoreOffset) {
        this.scoreOffset = scoreOffset;
    }
}
