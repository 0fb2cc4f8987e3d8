/*
 * Renders one match's detail page on Android and its betting options, filling a layout whose
 * optional panels are ViewStubs inflated according to the match data. The host builds the page
 * with its listeners, then calls bindMatch with the match data. bindMatch fills the header, the
 * probability bar and the odds labels, and inflates either the car panel or the score-guess and
 * round panels. Round title taps and per-round odds taps go only to RoundTabListener and
 * BetClickListener; the host answers through bindRoundBets, isRoundUnlocked, showBetDialog,
 * getBetAmount and the loading methods. matchDetail, matchStarted and the per-round unlock and
 * expanded flags are shared state, written by bindMatch and bindRoundBets and read by the query
 * methods.
 */
package app.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.MatchPayDialog;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.type.TResResultMatchRoundData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.text.ParseException;
import java.util.Date;

/**
 * The click registrations that pass this require BasePage to be a View.OnClickListener. The
 * rootView, context and activity fields used here are inherited from it.
 */
public class MatchDetailView extends BasePage {

    /**
     * Receives the 1-based round number when that round panel's title row is tapped.
     * setRoundTitleClick installs the handlers that call it.
     */
    public interface RoundTabListener {
        void onRoundTitleClick(int round);
    }

    /**
     * Receives the id of the tapped odds view and the 1-based round it belongs to. bindRoundBets
     * attaches one shared handler to all six odds views of an expanded round.
     */
    public interface BetClickListener {
        void onBetClick(int viewId, int round);
    }

    /**
     * Assigned at the start of bindMatch and dereferenced by setupRounds, bindCarInfo and
     * bindRoundBets for names, image URLs and odds strings, so bindMatch has to run before any of
     * them.
     */
    private TResResultMatchDetailData matchDetail;

    // 圆形图片view
    private CircleImageView team1Logo;
    private CircleImageView team2Logo;

    // 直播Icon
    private ImageView liveIcon;
    // 开始时间
    private TextView timeText;
    // 直播状态切换
    private RelativeLayout liveLayout;
    // 历史战况
    private Button historyButton;
    // 分别显示主队的概率和客场的概率
    private TextView team1PercentText;
    private TextView team2PercentText;
    private ProgressBar progressBar;

    // A队获胜
    private TextView aWinText;

    // 平局
    private TextView drawText;

    // B队获胜
    private TextView bWinText;

    private ViewStub carRaceStub;
    private ViewStub bo3Stub;
    private ViewStub bo5Stub;
    private ViewStub round1Stub;
    private ViewStub round2Stub;
    private ViewStub round3Stub;
    private ViewStub round4Stub;
    private ViewStub round5Stub;

    private View carRaceView;
    private View bo3View;
    private View bo5View;
    private View round1View;
    private View round2View;
    private View round3View;
    private View round4View;
    private View round5View;

    private LinearLayout body1;
    private LinearLayout body2;
    private LinearLayout body3;
    private LinearLayout body4;
    private LinearLayout body5;

    private ImageView arrow1;
    private ImageView arrow2;
    private ImageView arrow3;
    private ImageView arrow4;
    private ImageView arrow5;

    /**
     * True when the parsed match time is not earlier than the current time, and false when it lies
     * in the past or before any bindMatch. It selects the header mode and is round 1's unlock
     * state; when true, it also unlocks every later round.
     */
    private boolean matchStarted = false;
    /**
     * Unlock flags for rounds 2 to 5, written only by setupRounds from matchStarted and the
     * now_times count and reported by isRoundUnlocked. Flags for rounds the match type never
     * inflates stay false.
     */
    private boolean round2Unlocked = false;
    private boolean round3Unlocked = false;
    private boolean round4Unlocked = false;
    private boolean round5Unlocked = false;

    /**
     * Expanded flags for rounds 1 to 5. bindRoundBets inverts its round's flag on every call and
     * isRoundExpanded reports it, so every round starts collapsed.
     */
    private boolean round1Expanded = false;
    private boolean round2Expanded = false;
    private boolean round3Expanded = false;
    private boolean round4Expanded = false;
    private boolean round5Expanded = false;

    private RoundTabListener tabListener;
    private BetClickListener betListener;

    /**
     * Replaced by a new dialog on each showBetDialog call; getBetAmount reads from whichever
     * dialog was created last.
     */
    private MatchPayDialog betDialog;
    /**
     * Kept from the constructor and handed to every MatchPayDialog built in showBetDialog.
     */
    private MatchPayDialog.MatchPayListener dialogListener;
    /**
     * Created once in the constructor and reused by showLoading and hideLoading.
     */
    private WaitingDialog loadingDialog;

    // 赛车类型详细信息
    private CircleImageView carLogoA;
    private CircleImageView carLogoB;
    private TextView aNameText;
    private TextView aCarPText;
    private TextView aCarXText;
    private TextView aCarMText;
    private TextView bNameText;
    private TextView bCarPText;
    private TextView bCarXText;
    private TextView bCarMText;

    /**
     * Stores the two tap listeners and the pay listener, and builds the reusable loading dialog.
     * payListener is only kept here for the bet dialogs created later.
     */
    public MatchDetailView(Activity activity,
                           RoundTabListener tabListener,
                           BetClickListener betListener,
                           DialogInterface.OnDismissListener dismissListener,
                           MatchPayDialog.MatchPayListener payListener) {
        super(activity, true);
        this.tabListener = tabListener;
        this.betListener = betListener;
        this.dialogListener = payListener;

        loadingDialog = new WaitingDialog(context);
        loadingDialog.setMessage("请稍候");
        // The constructor's dismissListener is attached to this one dialog, so the host is told
        // when the loading dialog closes.
        loadingDialog.setOnDismissListener(dismissListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_competition_details2;
    }

    /**
     * The round, bo3, bo5 and car stubs are only located here; setupRounds or bindCarInfo inflates
     * them later.
     */
    @Override
    public void findViews() {
        team1Logo = (CircleImageView) rootView.findViewById(R.id.civ_team1);
        team2Logo = (CircleImageView) rootView.findViewById(R.id.civ_team2);
        timeText = (TextView) rootView.findViewById(R.id.tv_time);
        historyButton = (Button) rootView.findViewById(R.id.btn_history);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        liveLayout = (RelativeLayout) rootView.findViewById(R.id.rl_live);
        liveIcon = (ImageView) rootView.findViewById(R.id.iv_live);

        team1PercentText = (TextView) rootView.findViewById(R.id.tv_team1_percent);
        team2PercentText = (TextView) rootView.findViewById(R.id.tv_team2_percent);

        aWinText = (TextView) rootView.findViewById(R.id.tv_a_win);
        drawText = (TextView) rootView.findViewById(R.id.tv_draw);
        bWinText = (TextView) rootView.findViewById(R.id.tv_b_win);

        carRaceStub = (ViewStub) rootView.findViewById(R.id.stub_car_race);
        bo3Stub = (ViewStub) rootView.findViewById(R.id.stub_bo3);
        bo5Stub = (ViewStub) rootView.findViewById(R.id.stub_bo5);
        round1Stub = (ViewStub) rootView.findViewById(R.id.stub_round1);
        round2Stub = (ViewStub) rootView.findViewById(R.id.stub_round2);
        round3Stub = (ViewStub) rootView.findViewById(R.id.stub_round3);
        round4Stub = (ViewStub) rootView.findViewById(R.id.stub_round4);
        round5Stub = (ViewStub) rootView.findViewById(R.id.stub_round5);
    }

    /**
     * The score-guess views inflated by setupRounds register this same handler. Round titles and
     * round odds use their own anonymous listeners instead.
     */
    @Override
    public void setListeners() {
        liveLayout.setOnClickListener(this);
        historyButton.setOnClickListener(this);
        aWinText.setOnClickListener(this);
        drawText.setOnClickListener(this);
        bWinText.setOnClickListener(this);

        // The team logos are clickable too and report to the same handler as the header buttons.
        team1Logo.setOnClickListener(this);
        team2Logo.setOnClickListener(this);
    }

    public void onShown() {
    }

    /**
     * Call once per page: a ViewStub detaches itself from its parent when inflated, so a second
     * call would inflate the same stubs again and throw IllegalStateException. Every later step
     * reads matchDetail, which is why it is assigned first.
     */
    public void bindMatch(TResResultMatchDetailData matchData) {
        this.matchDetail = matchData;

        // 设置球队logo
        ImageLoader.loadImage(team1Logo, matchDetail.getAimg_url(), R.mipmap.default_team);
        ImageLoader.loadImage(team2Logo, matchDetail.getBimg_url(), R.mipmap.default_team);

        // 设置状态
        try {
            // A null match time is passed as an empty string.
            Date preScheduleTime = DateUtils.dateFormat.parse(matchDetail.getMatch_time() == null ? "" : matchDetail.getMatch_time());
            long cur = DateUtils.getCurrentTime();
            // Worked case: a match time one hour ahead of now has a larger epoch value than cur,
            // so the else branch sets matchStarted to true; a time in the past sets it to false,
            // and an equal time counts as not past.
            if (preScheduleTime.getTime() < cur) {
                matchStarted = false;
            } else {
                matchStarted = true;
            }
        } catch (ParseException e) {
            // On a parse failure the message is only printed and matchStarted keeps its earlier
            // value, which is false on a first call.
            System.out.println(e.getMessage());
        }

        // For game_id "21" the car panel is inflated and no round panels are built. Every other
        // game, including a null game_id, builds its panels from type7.
        if(!StringUtils2.isEmpty(matchDetail.getGame_id()) && TextUtils.equals(matchDetail.getGame_id(), "21")){
            bindCarInfo(matchData.getAnote(), matchData.getBnote());
        }else{
            if(!StringUtils2.isEmpty(matchDetail.getType7())){
                // type7 must hold an integer, or parseInt throws NumberFormatException out of
                // bindMatch. setupRounds acts on 1 to 4 and ignores other values.
                int countOfRounds = Integer.parseInt(matchDetail.getType7());
                // now_times is the count that decides which later rounds stay locked when
                // matchStarted is false; matchStarted is already set at this point, as setupRounds
                // requires.
                setupRounds(countOfRounds, matchData.getNow_times());
            }
        }

        // When matchStarted is true the header shows the start time and the history button;
        // otherwise it shows the live label and icon.
        if(matchStarted){
            // Only a time shaped as a dash-separated date, a space and a colon-separated time with
            // three parts is shortened. Anything else is shown whole with the suffix appended.
            if (!StringUtils2.isEmpty(matchDetail.getMatch_time()) && matchDetail.getMatch_time().contains("-") && matchDetail.getMatch_time().contains(":") &&
                    matchDetail.getMatch_time().contains(" ") && matchDetail.getMatch_time().split("-").length == 3 && matchDetail.getMatch_time().split(":").length == 3){
                String month_day = matchDetail.getMatch_time().split(" ")[0].substring(5, 10);
                // Takes the first five characters after the first space, so a time part of
                // 19:30:00 is shown as 19:30.
                String hour_min = matchDetail.getMatch_time().split(" ")[1].substring(0, 5);
                timeText.setText(hour_min + "开始");
            }else{
                timeText.setText(matchDetail.getMatch_time() + "开始");
            }

            historyButton.setVisibility(View.VISIBLE);
            liveIcon.setVisibility(View.GONE);
        }else{
            timeText.setText("视频直播中");
            historyButton.setVisibility(View.GONE);
            liveIcon.setVisibility(View.VISIBLE);
        }

        // 如果是赛车
        if(TextUtils.equals(matchDetail.getGame_id(), "21")){
            // This check runs after the header branch above, so for game_id "21" the icon is
            // hidden and the button relabelled whatever matchStarted is.
            historyButton.setText("赛事介绍");
            liveIcon.setVisibility(View.GONE);
        }else{
            historyButton.setText("历史战况");
        }

        // The two counts act only as relative weights for the bar and its labels. When present
        // they must parse as integers.
        String team1PercentStr = matchData.getCsf_count_a();
        String team2PercentStr = matchData.getCsf_count_b();
        // If either count is missing or zero, both sides show 50% and the bar sits at half.
        if (StringUtils2.isEmpty(team1PercentStr) || StringUtils2.isEmpty(team2PercentStr)
                || Integer.parseInt(team1PercentStr) == 0 || Integer.parseInt(team2PercentStr) == 0)
        {
            team1PercentText.setText("50%");
            team2PercentText.setText("50%");
            progressBar.setProgress(50);
        } else {
            // Integer division truncates: counts 3 and 1 give 300 / 4 = 75, and counts 2 and 1
            // give 200 / 3 = 66, which leaves 34 for team B.
            int team1PercentInt = Integer.parseInt(team1PercentStr)*100 / (Integer.parseInt(team1PercentStr) + Integer.parseInt(team2PercentStr));
            // Clamped to 1..99 so neither side shows 0% or 100%. Counts 1 and 500 give 100 / 501 =
            // 0, raised to 1, so the labels read 1% and 99%.
            team1PercentInt = (team1PercentInt < 1) ? 1 : (team1PercentInt > 99) ? 99 : team1PercentInt;
            // Derived from the clamped value, so the two labels always add up to 100.
            int team2PercentInt = 100 - team1PercentInt;
            team1PercentText.setText(team1PercentInt + "%");
            team2PercentText.setText(team2PercentInt + "%");
            // The bar shows team A's share, matching team1PercentText.
            progressBar.setProgress(team1PercentInt);
        }

        String teamNameA = matchDetail.getAname();
        String teamNameB = matchDetail.getBname();

        // Limits for the win labels. baseDotCount is both the display length above which a name is
        // cut and the starting character count for the cut; baseLenth is the display length the
        // kept prefix may not exceed. type7 "2" uses 6 and 9, any other non-empty type7 uses 12
        // and 19, and an empty type7 leaves both at 0.
        int baseDotCount = 0;
        int baseLenth = 0;
        if(!StringUtils2.isEmpty(matchDetail.getType7()) && TextUtils.equals(matchDetail.getType7(), "2")){
            baseDotCount = 6;
            baseLenth = 9;
        }else if(!StringUtils2.isEmpty(matchDetail.getType7())){
            baseDotCount = 12;
            baseLenth = 19;
        }
        // 名称过长时截断并加省略号
        if(StringUtils2.getDisplayLength(teamNameA) > baseDotCount){
            // Math.min keeps the substring end within the name, so a short name that still exceeds
            // the display limit starts from its full length.
            int dotCount = Math.min(baseDotCount, teamNameA.length());
            // Drops one character at a time until StringUtils2.getDisplayLength reports at most
            // baseLenth. How many characters survive depends on how that method weighs each
            // character.
            while(StringUtils2.getDisplayLength(teamNameA.substring(0, dotCount)) > baseLenth){
                dotCount--;
            }
            teamNameA = teamNameA.substring(0, dotCount) + "...";
        }
        // Team B gets the same truncation with the same limits.
        if(StringUtils2.getDisplayLength(teamNameB) > baseDotCount){
            int dotCount = Math.min(baseDotCount, teamNameB.length());
            while(StringUtils2.getDisplayLength(teamNameB.substring(0, dotCount)) > baseLenth){
                dotCount--;
            }
            teamNameB = teamNameB.substring(0, dotCount) + "...";
        }


        // Odds suffixes for the win and draw labels. Each starts with a newline so the odds sit on
        // a second line, and each stays empty when csf_rate_pre lacks the expected number of
        // parts.
        String supplyA = "";
        String supplyB = "";
        String supplyDraw = "";
        // For type7 "2", csf_rate_pre is read as three parts in the order A win, draw, B win, for
        // example 1.8|3.2|2.1. String.split drops trailing empty strings, so 1.8|3.2| yields two
        // parts and leaves all three suffixes empty.
        if(!StringUtils2.isEmpty(matchDetail.getType7()) && TextUtils.equals(matchDetail.getType7(), "2")){
            if(!StringUtils2.isEmpty(matchDetail.getCsf_rate_pre()) && matchDetail.getCsf_rate_pre().contains("|") &&
                    matchDetail.getCsf_rate_pre().split("\\|").length == 3){
                supplyA = "\n" + matchDetail.getCsf_rate_pre().split("\\|")[0] ;
                supplyDraw = "\n" + matchDetail.getCsf_rate_pre().split("\\|")[1];
                supplyB = "\n" + matchDetail.getCsf_rate_pre().split("\\|")[2];
            }
        }else if(!StringUtils2.isEmpty(matchDetail.getType7()) && !StringUtils2.isEmpty(matchDetail.getCsf_rate_pre())
                && matchDetail.getCsf_rate_pre().contains("|") &&
                matchDetail.getCsf_rate_pre().split("\\|").length == 2){
            // Any other non-empty type7 expects exactly two parts, A win then B win, and leaves
            // the draw suffix empty.
            supplyA = "\n" + matchDetail.getCsf_rate_pre().split("\\|")[0];
            supplyB = "\n" + matchDetail.getCsf_rate_pre().split("\\|")[1];
        }

        // The label is the possibly truncated name, then 胜, then the odds suffix.
        String aWinTextSrc = teamNameA + "胜" + supplyA;
        SpannableStringBuilder aWinTextSrcStyle = new SpannableStringBuilder(aWinTextSrc);
        // Colours only the trailing suffix red; an empty suffix gives a zero-length span and the
        // default colour. Example: a 5-character name, 胜 and a suffix of newline plus 1.8 make 10
        // characters, with the span over 6 to 10.
        aWinTextSrcStyle.setSpan(new ForegroundColorSpan(0xFFFF0000), aWinTextSrc.length() - supplyA.length(), aWinTextSrc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        aWinText.setText(aWinTextSrcStyle);

        // Team B's label is built and coloured the same way from its own suffix.
        String bWinTextSrc = teamNameB + "胜" + supplyB;
        SpannableStringBuilder bWinTextSrcStyle = new SpannableStringBuilder(bWinTextSrc);
        bWinTextSrcStyle.setSpan(new ForegroundColorSpan(0xFFFF0000), bWinTextSrc.length() - supplyB.length(), bWinTextSrc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
        bWinText.setText(bWinTextSrcStyle);

        // The draw label is filled only for type7 "2". That parses to 2, the one case in which
        // setupRounds makes the label visible; types 1, 3 and 4 hide it.
        if(!StringUtils2.isEmpty(matchDetail.getType7()) && TextUtils.equals(matchDetail.getType7(), "2")){
        String supplyTextSrcDrawer = "平局" + supplyDraw;
        SpannableStringBuilder supplyTextSrcDrawStyle = new SpannableStringBuilder(supplyTextSrcDrawer);
        supplyTextSrcDrawStyle.setSpan(new ForegroundColorSpan(0xFFFF0000), supplyTextSrcDrawer.length() - supplyDraw.length(), supplyTextSrcDrawer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
            drawText.setText(supplyTextSrcDrawStyle);
        }

    }

    /**
     * Inflates the panels for match type bo and seeds the unlock flags. 1 gives one round panel; 2
     * gives two round panels plus the draw option; 3 gives the bo3 score panel and three rounds; 4
     * gives the bo5 score panel and five rounds. Any other bo inflates nothing.
     */
    private void setupRounds(int bo, int maxGamesCount) {
        switch (bo) {
            case 1:{
                // bo 1 hides the draw option and inflates only round 1, whose title comes from the
                // layout.
                drawText.setVisibility(View.GONE);
                round1View = round1Stub.inflate();
                body1 = (LinearLayout) round1View.findViewById(R.id.ll_body);

                // setRoundTitleClick dereferences the round view, so it is called only after the
                // matching stub has been inflated.
                setRoundTitleClick(1);
                break;
            }
            case 2: {

                // bo 2 is the only type that shows the draw option.
                drawText.setVisibility(View.VISIBLE);
                round1View = round1Stub.inflate();
                round2View = round2Stub.inflate();

                TextView title = (TextView) round2View.findViewById(R.id.tv_title);
                title.setText("第二场竞猜");

                body1 = (LinearLayout) round1View.findViewById(R.id.ll_body);
                body2 = (LinearLayout) round2View.findViewById(R.id.ll_body);

                setRoundTitleClick(1);
                setRoundTitleClick(2);

                // With matchStarted true round 2 is unlocked; otherwise it opens only when
                // now_times is 0.
                if(matchStarted){
                    round2Unlocked = true;
                }else{
                    switch (maxGamesCount) {
                        case 0:
                            round2Unlocked = true;
                            break;
                        default:
                            round2Unlocked = false;
                            break;
                    }
                }
                break;
            }
            case 3: {
                drawText.setVisibility(View.GONE);
                bo3View = bo3Stub.inflate();
                round1View = round1Stub.inflate();
                round2View = round2Stub.inflate();
                round3View = round3Stub.inflate();

                // The score panel title joins both team names in full, without the truncation
                // applied to the win labels.
                TextView cbfTitle = (TextView) bo3View.findViewById(R.id.tv_cbf_title);
                cbfTitle.setText(matchDetail.getAname() + " VS " + matchDetail.getBname() +
                " 猜比分");

                TextView tv_20 = (TextView) bo3View.findViewById(R.id.tv_20);
                TextView tv_21 = (TextView) bo3View.findViewById(R.id.tv_21);
                TextView tv_12 = (TextView) bo3View.findViewById(R.id.tv_12);
                TextView tv_02 = (TextView) bo3View.findViewById(R.id.tv_02);

                // The score views use this page as their click handler, unlike the round odds,
                // which report through BetClickListener.
                tv_20.setOnClickListener(this);
                tv_21.setOnClickListener(this);
                tv_12.setOnClickListener(this);
                tv_02.setOnClickListener(this);

                // The four score odds are applied only when cbf_rate_pre has exactly four parts,
                // in the order 2 : 0, 2 : 1, 1 : 2, 0 : 2. Otherwise the labels keep their layout
                // text.
                if(!TextUtils.isEmpty(matchDetail.getCbf_rate_pre()) && matchDetail.getCbf_rate_pre().contains("|") &&
                    matchDetail.getCbf_rate_pre().split("\\|").length == 4){
                    String[] cbfInfo = matchDetail.getCbf_rate_pre().split("\\|");
                    setScoreText(tv_20, "2 : 0", cbfInfo[0], "\n");
                    setScoreText(tv_21, "2 : 1", cbfInfo[1], "\n");
                    setScoreText(tv_12, "1 : 2", cbfInfo[2], "\n");
                    setScoreText(tv_02, "0 : 2", cbfInfo[3], "\n");
                }


                // Round 1 keeps its layout title; rounds 2 and 3 get theirs here.
                TextView title = (TextView) round2View.findViewById(R.id.tv_title);
                title.setText("第二场竞猜");

                TextView title2 = (TextView) round3View.findViewById(R.id.tv_title);
                title2.setText("第三场竞猜");

                body1 = (LinearLayout) round1View.findViewById(R.id.ll_body);
                body2 = (LinearLayout) round2View.findViewById(R.id.ll_body);
                body3 = (LinearLayout) round3View.findViewById(R.id.ll_body);

                setRoundTitleClick(1);
                setRoundTitleClick(2);
                setRoundTitleClick(3);

                if(matchStarted){
                    round2Unlocked = true;
                    round3Unlocked = true;
                }else{
                    // When not started and now_times is 0 or more, round k unlocks only while
                    // now_times is below k - 1. So 0 opens rounds 2 and 3, 1 opens round 3 alone,
                    // and 2 or more opens none; a negative value also opens none.
                    switch (maxGamesCount) {
                        case 0:
                            round2Unlocked = true;
                            round3Unlocked = true;
                            break;
                        case 1:
                            round2Unlocked = false;
                            round3Unlocked = true;
                            break;
                        default:
                            round2Unlocked = false;
                            round3Unlocked = false;
                            break;
                    }
                }
                break;
            }
            case 4: {
                drawText.setVisibility(View.GONE);
                // bo 4 inflates the bo5 score panel and all five round stubs.
                bo5View = bo5Stub.inflate();
                round1View = round1Stub.inflate();
                round2View = round2Stub.inflate();
                round3View = round3Stub.inflate();
                round4View = round4Stub.inflate();
                round5View = round5Stub.inflate();

                TextView cbfTitle = (TextView) bo5View.findViewById(R.id.tv_cbf_title);
                cbfTitle.setText(matchDetail.getAname() + " VS " + matchDetail.getBname() +
                        " 猜比分");

                TextView tv_30 = (TextView) bo5View.findViewById(R.id.tv_30);
                TextView tv_31 = (TextView) bo5View.findViewById(R.id.tv_31);
                TextView tv_32 = (TextView) bo5View.findViewById(R.id.tv_32);
                TextView tv_23 = (TextView) bo5View.findViewById(R.id.tv_23);
                TextView tv_13 = (TextView) bo5View.findViewById(R.id.tv_13);
                TextView tv_03 = (TextView) bo5View.findViewById(R.id.tv_03);

                tv_30.setOnClickListener(this);
                tv_31.setOnClickListener(this);
                tv_32.setOnClickListener(this);
                tv_23.setOnClickListener(this);
                tv_13.setOnClickListener(this);
                tv_03.setOnClickListener(this);

                // The six score odds are applied only when cbf_rate_pre has exactly six parts, in
                // the order 3 : 0, 3 : 1, 3 : 2, 2 : 3, 1 : 3, 0 : 3.
                if(!TextUtils.isEmpty(matchDetail.getCbf_rate_pre()) && matchDetail.getCbf_rate_pre().contains("|") &&
                        matchDetail.getCbf_rate_pre().split("\\|").length == 6){
                    String[] cbfInfo = matchDetail.getCbf_rate_pre().split("\\|");

                    setScoreText(tv_30, "3 : 0", cbfInfo[0], "\n");
                    setScoreText(tv_31, "3 : 1", cbfInfo[1], "\n");
                    setScoreText(tv_32, "3 : 2", cbfInfo[2], "\n");
                    setScoreText(tv_23, "2 : 3", cbfInfo[3], "\n");
                    setScoreText(tv_13, "1 : 3", cbfInfo[4], "\n");
                    setScoreText(tv_03, "0 : 3", cbfInfo[5], "\n");
                }

                TextView title = (TextView) round2View.findViewById(R.id.tv_title);
                title.setText("第二场竞猜");

                TextView title2 = (TextView) round3View.findViewById(R.id.tv_title);
                title2.setText("第三场竞猜");

                TextView title3 = (TextView) round4View.findViewById(R.id.tv_title);
                title3.setText("第四场竞猜");

                TextView title4 = (TextView) round5View.findViewById(R.id.tv_title);
                title4.setText("第五场竞猜");

                body1 = (LinearLayout) round1View.findViewById(R.id.ll_body);
                body2 = (LinearLayout) round2View.findViewById(R.id.ll_body);
                body3 = (LinearLayout) round3View.findViewById(R.id.ll_body);
                body4 = (LinearLayout) round4View.findViewById(R.id.ll_body);
                body5 = (LinearLayout) round5View.findViewById(R.id.ll_body);

                setRoundTitleClick(1);
                setRoundTitleClick(2);
                setRoundTitleClick(3);
                setRoundTitleClick(4);
                setRoundTitleClick(5);

                // A started match unlocks all four later rounds at once.
                if(matchStarted){
                    round2Unlocked = true;
                    round3Unlocked = true;
                    round4Unlocked = true;
                    round5Unlocked = true;
                }else{
                    // Same rule for five rounds: now_times 2 unlocks only rounds 4 and 5, 3 leaves
                    // just round 5, and 4 or more, or a negative value, locks rounds 2 to 5.
                    switch (maxGamesCount) {
                        case 0:
                            round2Unlocked = true;
                            round3Unlocked = true;
                            round4Unlocked = true;
                            round5Unlocked = true;
                            break;
                        case 1:
                            round2Unlocked = false;
                            round3Unlocked = true;
                            round4Unlocked = true;
                            round5Unlocked = true;
                            break;
                        case 2:
                            round2Unlocked = false;
                            round3Unlocked = false;
                            round4Unlocked = true;
                            round5Unlocked = true;
                            break;
                        case 3:
                            round2Unlocked = false;
                            round3Unlocked = false;
                            round4Unlocked = false;
                            round5Unlocked = true;
                            break;
                        default:
                            round2Unlocked = false;
                            round3Unlocked = false;
                            round4Unlocked = false;
                            round5Unlocked = false;
                            break;
                    }
                }
                break;
            }
        }
    }

    /**
     * Round 1 has no stored flag and follows matchStarted directly. Rounds 2 to 5 return the flags
     * seeded by setupRounds, and any other number returns false.
     */
    public boolean isRoundUnlocked(int round) {
        switch (round) {
            case 1:
                if(matchStarted)
                    return true;
                return false;
            case 2:
                return round2Unlocked;
            case 3:
                return round3Unlocked;
            case 4:
                return round4Unlocked;
            case 5:
                return round5Unlocked;
            default:
                return false;
        }
    }

    /**
     * Attaches a title-row handler that reports a fixed round number to tabListener. A number
     * outside 1 to 5 does nothing; for a valid number the round view must already be inflated.
     */
    private void setRoundTitleClick(int round) {
        switch (round) {
            case 1:
                round1View.findViewById(R.id.ll_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabListener.onRoundTitleClick(1);
                    }
                });
                break;
            case 2:
                round2View.findViewById(R.id.ll_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabListener.onRoundTitleClick(2);
                    }
                });
                break;
            case 3:
                round3View.findViewById(R.id.ll_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabListener.onRoundTitleClick(3);
                    }
                });
                break;
            case 4:
                round4View.findViewById(R.id.ll_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabListener.onRoundTitleClick(4);
                    }
                });
                break;
            case 5:
                round5View.findViewById(R.id.ll_title).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabListener.onRoundTitleClick(5);
                    }
                });
                break;
        }
    }

    /**
     * Toggles one round's betting panel. A collapsed round with bet data expands and fills three
     * pairs of odds; an expanded round, or any call with null betData, collapses. Non-null betData
     * must carry match_ex1 to match_ex3, and setupRounds must have inflated the round's stub.
     */
    public void bindRoundBets(final int round, TResResultMatchRoundData betData) {
        // One listener is shared by all six odds views of this call. It captures round, which must
        // therefore be final, and reports the tapped view's id.
        View.OnClickListener rtClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                betListener.onBetClick(v.getId(), round);
            }
        };
        // A round outside 1 to 5 falls through the switch and changes nothing, including the
        // expanded flags.
        switch (round) {
            case 1:
                arrow1 = (ImageView) round1View.findViewById(R.id.iv_arrow);
                // The arrow image and body visibility are set together so the icon matches the
                // panel state.
                if (round1Expanded || betData == null) {
                    arrow1.setImageResource(R.mipmap.timebet_detail_top);
                    body1.setVisibility(View.GONE);
                } else {
                    arrow1.setImageResource(R.mipmap.timebet_detail_bottom);
                    body1.setVisibility(View.VISIBLE);
                    // The odds views are looked up again on each expand instead of being cached in
                    // fields.
                    TextView cyxAWin = (TextView) round1View.findViewById(R.id.tv_cyx_a_win);
                    TextView cyxBWin = (TextView) round1View.findViewById(R.id.tv_cyx_b_win);
                    // Each pre_rate string is split on "|" into the A and B odds by setPairText.
                    setPairText(cyxAWin, cyxBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex1().getPre_rate(), "\n");

                    TextView cytAWin = (TextView) round1View.findViewById(R.id.tv_cyt_a_win);
                    TextView cytBWin = (TextView) round1View.findViewById(R.id.tv_cyt_b_win);
                    setPairText(cytAWin, cytBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex2().getPre_rate(), "\n");

                    TextView crtSingle = (TextView) round1View.findViewById(R.id.tv_crt_single);
                    TextView crtDouble = (TextView) round1View.findViewById(R.id.tv_crt_double);
                    // The third pair uses the fixed labels 单 and 双 instead of team names.
                    setPairText(crtSingle, crtDouble, "单", "双", betData.getMatch_ex3().getPre_rate(), "\n");

                    // Listeners are reattached on every expand. setOnClickListener replaces the
                    // previous one, so a tap is reported once.
                    cyxAWin.setOnClickListener(rtClickListener);
                    cyxBWin.setOnClickListener(rtClickListener);
                    cytAWin.setOnClickListener(rtClickListener);
                    cytBWin.setOnClickListener(rtClickListener);
                    crtSingle.setOnClickListener(rtClickListener);
                    crtDouble.setOnClickListener(rtClickListener);

                }
                // Inverted after either branch, including the collapse caused by null betData.
                round1Expanded = !round1Expanded;
                break;
            // Rounds 2 to 5 repeat the round 1 steps with their own view, body, arrow and expanded
            // flag.
            case 2:
                arrow2 = (ImageView) round2View.findViewById(R.id.iv_arrow);
                if (round2Expanded || betData == null) {
                    arrow2.setImageResource(R.mipmap.timebet_detail_top);
                    body2.setVisibility(View.GONE);
                } else {
                    arrow2.setImageResource(R.mipmap.timebet_detail_bottom);
                    body2.setVisibility(View.VISIBLE);
                    TextView cyxAWin = (TextView) round2View.findViewById(R.id.tv_cyx_a_win);
                    TextView cyxBWin = (TextView) round2View.findViewById(R.id.tv_cyx_b_win);
                    setPairText(cyxAWin, cyxBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex1().getPre_rate(), "\n");

                    TextView cytAWin = (TextView) round2View.findViewById(R.id.tv_cyt_a_win);
                    TextView cytBWin = (TextView) round2View.findViewById(R.id.tv_cyt_b_win);
                    setPairText(cytAWin, cytBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex2().getPre_rate(), "\n");

                    TextView crtSingle = (TextView) round2View.findViewById(R.id.tv_crt_single);
                    TextView crtDouble = (TextView) round2View.findViewById(R.id.tv_crt_double);
                    setPairText(crtSingle, crtDouble, "单", "双", betData.getMatch_ex3().getPre_rate(), "\n");

                    cyxAWin.setOnClickListener(rtClickListener);
                    cyxBWin.setOnClickListener(rtClickListener);
                    cytAWin.setOnClickListener(rtClickListener);
                    cytBWin.setOnClickListener(rtClickListener);
                    crtSingle.setOnClickListener(rtClickListener);
                    crtDouble.setOnClickListener(rtClickListener);
                }
                round2Expanded = !round2Expanded;
                break;
            case 3:
                arrow3 = (ImageView) round3View.findViewById(R.id.iv_arrow);
                if (round3Expanded || betData == null) {
                    arrow3.setImageResource(R.mipmap.timebet_detail_top);
                    body3.setVisibility(View.GONE);
                } else {
                    arrow3.setImageResource(R.mipmap.timebet_detail_bottom);
                    body3.setVisibility(View.VISIBLE);
                    TextView cyxAWin = (TextView) round3View.findViewById(R.id.tv_cyx_a_win);
                    TextView cyxBWin = (TextView) round3View.findViewById(R.id.tv_cyx_b_win);
                    setPairText(cyxAWin, cyxBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex1().getPre_rate(), "\n");

                    TextView cytAWin = (TextView) round3View.findViewById(R.id.tv_cyt_a_win);
                    TextView cytBWin = (TextView) round3View.findViewById(R.id.tv_cyt_b_win);
                    setPairText(cytAWin, cytBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex2().getPre_rate(), "\n");

                    TextView crtSingle = (TextView) round3View.findViewById(R.id.tv_crt_single);
                    TextView crtDouble = (TextView) round3View.findViewById(R.id.tv_crt_double);
                    setPairText(crtSingle, crtDouble, "单", "双", betData.getMatch_ex3().getPre_rate(), "\n");

                    cyxAWin.setOnClickListener(rtClickListener);
                    cyxBWin.setOnClickListener(rtClickListener);
                    cytAWin.setOnClickListener(rtClickListener);
                    cytBWin.setOnClickListener(rtClickListener);
                    crtSingle.setOnClickListener(rtClickListener);
                    crtDouble.setOnClickListener(rtClickListener);
                }
                round3Expanded = !round3Expanded;
                break;
            case 4:
                arrow4 = (ImageView) round4View.findViewById(R.id.iv_arrow);
                if (round4Expanded || betData == null) {
                    arrow4.setImageResource(R.mipmap.timebet_detail_top);
                    body4.setVisibility(View.GONE);
                } else {
                    arrow4.setImageResource(R.mipmap.timebet_detail_bottom);
                    body4.setVisibility(View.VISIBLE);
                    TextView cyxAWin = (TextView) round4View.findViewById(R.id.tv_cyx_a_win);
                    TextView cyxBWin = (TextView) round4View.findViewById(R.id.tv_cyx_b_win);
                    setPairText(cyxAWin, cyxBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex1().getPre_rate(), "\n");

                    TextView cytAWin = (TextView) round4View.findViewById(R.id.tv_cyt_a_win);
                    TextView cytBWin = (TextView) round4View.findViewById(R.id.tv_cyt_b_win);
                    setPairText(cytAWin, cytBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex2().getPre_rate(), "\n");

                    TextView crtSingle = (TextView) round4View.findViewById(R.id.tv_crt_single);
                    TextView crtDouble = (TextView) round4View.findViewById(R.id.tv_crt_double);
                    setPairText(crtSingle, crtDouble, "单", "双", betData.getMatch_ex3().getPre_rate(), "\n");

                    cyxAWin.setOnClickListener(rtClickListener);
                    cyxBWin.setOnClickListener(rtClickListener);
                    cytAWin.setOnClickListener(rtClickListener);
                    cytBWin.setOnClickListener(rtClickListener);
                    crtSingle.setOnClickListener(rtClickListener);
                    crtDouble.setOnClickListener(rtClickListener);
                }
                round4Expanded = !round4Expanded;
                break;
            case 5:
                arrow5 = (ImageView) round5View.findViewById(R.id.iv_arrow);
                if (round5Expanded || betData == null) {
                    arrow5.setImageResource(R.mipmap.timebet_detail_top);
                    body5.setVisibility(View.GONE);
                } else {
                    arrow5.setImageResource(R.mipmap.timebet_detail_bottom);
                    body5.setVisibility(View.VISIBLE);
                    TextView cyxAWin = (TextView) round5View.findViewById(R.id.tv_cyx_a_win);
                    TextView cyxBWin = (TextView) round5View.findViewById(R.id.tv_cyx_b_win);
                    setPairText(cyxAWin, cyxBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex1().getPre_rate(), "\n");

                    TextView cytAWin = (TextView) round5View.findViewById(R.id.tv_cyt_a_win);
                    TextView cytBWin = (TextView) round5View.findViewById(R.id.tv_cyt_b_win);
                    setPairText(cytAWin, cytBWin, matchDetail.getAname(), matchDetail.getBname(), betData.getMatch_ex2().getPre_rate(), "\n");

                    TextView crtSingle = (TextView) round5View.findViewById(R.id.tv_crt_single);
                    TextView crtDouble = (TextView) round5View.findViewById(R.id.tv_crt_double);
                    setPairText(crtSingle, crtDouble, "单", "双", betData.getMatch_ex3().getPre_rate(), "\n");

                    cyxAWin.setOnClickListener(rtClickListener);
                    cyxBWin.setOnClickListener(rtClickListener);
                    cytAWin.setOnClickListener(rtClickListener);
                    cytBWin.setOnClickListener(rtClickListener);
                    crtSingle.setOnClickListener(rtClickListener);
                    crtDouble.setOnClickListener(rtClickListener);
                }
                round5Expanded = !round5Expanded;
                break;
        }
    }

    /**
     * Inflates the car panel and fills both sides from matchDetail and the two note strings. It
     * reads matchDetail, so that field must already be set, and it can run only once because the
     * stub detaches on inflate.
     */
    public void bindCarInfo(String carInfoA, String carInfoB){
        carRaceView = carRaceStub.inflate();
        carLogoA = (CircleImageView) carRaceView.findViewById(R.id.civ_a);
        carLogoB = (CircleImageView) carRaceView.findViewById(R.id.civ_b);
        aNameText = (TextView) carRaceView.findViewById(R.id.tv_a_name);
        aCarPText = (TextView) carRaceView.findViewById(R.id.tv_a_car_p);
        aCarXText = (TextView) carRaceView.findViewById(R.id.tv_a_car_x);
        aCarMText = (TextView) carRaceView.findViewById(R.id.tv_a_car_m);
        bNameText = (TextView) carRaceView.findViewById(R.id.tv_b_name);
        bCarPText = (TextView) carRaceView.findViewById(R.id.tv_b_car_p);
        bCarXText = (TextView) carRaceView.findViewById(R.id.tv_b_car_x);
        bCarMText = (TextView) carRaceView.findViewById(R.id.tv_b_car_m);

        // Names are shown in full here, without the truncation used for the win labels.
        aNameText.setText("姓名：" + matchDetail.getAname());
        bNameText.setText("姓名：" + matchDetail.getBname());

        ImageLoader.loadImage(carLogoA, matchDetail.getAimg_url(), R.mipmap.default_team);
        ImageLoader.loadImage(carLogoB, matchDetail.getBimg_url(), R.mipmap.default_team);

        // A note is used only when it splits on the literal <> into exactly three parts, shown as
        // brand, model and horsepower; for example A<>B<>300 fills all three. Any other shape
        // leaves those labels untouched.
        if(!StringUtils2.isEmpty(carInfoA) && carInfoA.contains("<>") &&
                carInfoA.split("<>").length == 3){
            aCarPText.setText("车辆品牌：" + carInfoA.split("<>")[0]);
            aCarXText.setText("车辆型号：" + carInfoA.split("<>")[1]);
            aCarMText.setText("马力数据：" + carInfoA.split("<>")[2]);
        }

        if(!StringUtils2.isEmpty(carInfoB) && carInfoB.contains("<>") &&
                carInfoB.split("<>").length == 3){
            bCarPText.setText("车辆品牌：" + carInfoB.split("<>")[0]);
            bCarXText.setText("车辆型号：" + carInfoB.split("<>")[1]);
            bCarMText.setText("马力数据：" + carInfoB.split("<>")[2]);
        }
    }

    /**
     * Splits str on "|" and shows prefix with the first part and surfix with the second, each
     * through setScoreText. When str is empty or has no "|", only the bare labels are shown.
     * Example: A, B and 1.9|2.0 give A, a newline and 1.9, and B, a newline and 2.0, with the odds
     * in red.
     */
    private void setPairText(TextView textViewA, TextView textViewB, String prefix, String surfix, String str, String mark) {
        if (!StringUtils2.isEmpty(str) && str.contains("|")) {
            String[] supply = str.split("\\|");
            setScoreText(textViewA, prefix, supply[0], mark);
            setScoreText(textViewB, surfix, supply[1], mark);
        } else {
            textViewA.setText(prefix);
            textViewB.setText(surfix);
        }
    }

    /**
     * Joins prefix, mark and data and colours the data part with the opaque red ARGB value. data
     * must not be null, because its length sets the span start. For 2 : 0, a newline and 3.5, the
     * text has 9 characters and the span covers the last 3.
     */
    private void setScoreText(TextView tv, String prefix, String data, String mark) {
        String textStr1 = prefix + mark + data;
        SpannableStringBuilder textStyle1 = new SpannableStringBuilder(textStr1);
        textStyle1.setSpan(new ForegroundColorSpan(0xFFFF0000),
                textStr1.length() - data.length(),
                textStr1.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(textStyle1);
    }

    /**
     * Reports the flag that bindRoundBets last left for the round; unknown round numbers give
     * false.
     */
    public boolean isRoundExpanded(int round) {
        switch (round) {
            case 1:
                return round1Expanded;
            case 2:
                return round2Expanded;
            case 3:
                return round3Expanded;
            case 4:
                return round4Expanded;
            case 5:
                return round5Expanded;
        }
        return false;
    }

    /**
     * Builds a fresh MatchPayDialog for each bet, configures it with the item, category and rate,
     * and shows it. The reference to the previous dialog is dropped.
     */
    public void showBetDialog(String itemName, String cate, double rate) {
        betDialog = new MatchPayDialog(activity, dialogListener);
        betDialog.setupWithTeam(itemName, cate, rate);
        betDialog.show();
    }

    /**
     * Reads the amount from the dialog last opened by showBetDialog, so showBetDialog must have
     * run first or betDialog is null.
     */
    public String getBetAmount() {
        return betDialog.getCoinText();
    }

    /**
     * Shows the single loading dialog built in the constructor.
     */
    public void showLoading() {
        loadingDialog.show();
    }

    /**
     * Closes that same dialog through WaitingDialog's dismissDialog.
     */
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }
}
