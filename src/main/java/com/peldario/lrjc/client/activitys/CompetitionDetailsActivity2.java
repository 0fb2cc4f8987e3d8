/*
 * Runs the betting screen for one match: MatchBetPresenter loads the match and its rounds, and
 * MatchDetailView shows them and raises round, bet and other click events back to this activity.
 * Each bet path checks the same things in order: a login that has not expired (otherwise login is
 * opened with request code 1111), loaded user data (otherwise it is requested), and whether
 * betting is open. Only then is the bet type recorded on the presenter and the bet dialog shown
 * with the balance, label and odds. Per-round bets take their odds from a "a|b" string picked by
 * index, while match-level bets use odds kept by the presenter.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import app.presenter.MatchBetPresenter;

import app.flow.UserMessageTask;

import app.ui.MatchDetailView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

public class CompetitionDetailsActivity2 extends BaseFragmentActivity implements MatchDetailView.RoundTabListener, MatchDetailView.BetClickListener, OnViewClickListener {

    private LinearLayout mainLayout;
    private MatchBetPresenter presenter;
    private TitleBarPage titleBar2;

    /**
     * Despite its name this is the match detail view that shows rounds and bet dialogs; titleBar2
     * is the real title bar.
     */
    private MatchDetailView titleBar;

    private String matchId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        matchId = getIntent().getStringExtra("match_id");
        // The activity is passed three times, as context and as the RoundTabListener and
        // BetClickListener, so round and bet events come back here.
        presenter = new MatchBetPresenter(this, matchId, this, this);
        titleBar = presenter.getBetHelper();
        titleBar2 = new TitleBarPage(this);
        titleBar.setListener(this);
        titleBar2.setListener(this);
        mainLayout.addView(titleBar2.getView());
        mainLayout.addView(titleBar.getView());

        titleBar2.setTitle("赛事竞猜");
        titleBar2.setRightIcon(R.mipmap.help_rule);
        presenter.refresh();
    }

    @Override
    public void onRoundTitleClick(int position) {
        // An expanded round is bound with null bets, an unlocked one loads its bets for this
        // match, and a locked one only shows a toast.
        if (titleBar.isRoundExpanded(position)) {
            titleBar.bindRoundBets(position, null);
        } else if (titleBar.isRoundUnlocked(position)) {
            presenter.loadRound(matchId, position);
        } else {
            ToastUtils.showStyledToast(this, "当前场次不可猜", 1);
        }
    }

    @Override
    public void onBetClick(int id, int position) {
        // Login and user data are checked before any odds are read, because the dialog needs the
        // balance from getUserMessage.
        if (presenter.isLoginExpired()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1111);
            overrideSlideInTransition();
        } else if (presenter.getUserMessage() == null) {
            // Requests the user data and shows no dialog, so the user must tap the bet again once
            // it has loaded.
            new UserMessageTask(this, null).requestUserMessage(true);
        } else {
            // test holds the odds shown in the dialog and stays 0.0 when the rate string is empty
            // or has no "|"; an id with no case below leaves betCode at 0.
            double test = 0.0;
            int betCode = 0;
            String rateStr = "0";// 赔率
            // Each round owns three consecutive values: position*3-2 for tv_cyx, position*3-1 for
            // tv_cyt and position*3 for tv_crt. For position 2 these are indexes 4, 5 and 6. In
            // each pair the "a"/"single" button reads the part before "|" and the "b"/"double"
            // button the part after.
            switch (id) {
                case R.id.tv_cyx_a_win:
                    rateStr = presenter.getRoundValue(position * 3 - 2);
                    if (!StringUtils2.isEmpty(rateStr) && rateStr.contains("|")) {
                        // For a rate string "1.85|2.10" this sets test to 1.85; the split pattern
                        // escapes the pipe because split takes a regular expression.
                        test = Double.parseDouble(rateStr.split("\\|")[0]);
                    }
                    betCode = 1;
                    // Game 1 reports the bare event name and later games add "_" and the game
                    // number, so game 3 reports "firstblood_fillng_3". The other round bets follow
                    // the same rule.
                    if (presenter.getGameNo() == 1) {
                        EventReporter.reportEvent(this, "firstblood_fillng");
                    } else {
                        EventReporter.reportEvent(this, "firstblood_fillng_" + presenter.getGameNo());
                    }
                    break;
                case R.id.tv_cyx_b_win:
                    rateStr = presenter.getRoundValue(position * 3 - 2);
                    if (!StringUtils2.isEmpty(rateStr) && rateStr.contains("|")) {
                        test = Double.parseDouble(rateStr.split("\\|")[1]);
                    }
                    betCode = 2;
                    if (presenter.getGameNo() == 1) {
                        EventReporter.reportEvent(this, "firstblood_fillng");
                    } else {
                        EventReporter.reportEvent(this, "firstblood_fillng_" + presenter.getGameNo());
                    }
                    break;
                case R.id.tv_cyt_a_win:
                    rateStr = presenter.getRoundValue(position * 3 - 1);
                    if (!StringUtils2.isEmpty(rateStr) && rateStr.contains("|")) {
                        test = Double.parseDouble(rateStr.split("\\|")[0]);
                    }
                    betCode = 3;
                    if (presenter.getGameNo() == 1) {
                        EventReporter.reportEvent(this, "first_tower");
                    } else {
                        EventReporter.reportEvent(this, "first_tower_" + presenter.getGameNo());
                    }
                    break;
                case R.id.tv_cyt_b_win:
                    rateStr = presenter.getRoundValue(position * 3 - 1);
                    if (!StringUtils2.isEmpty(rateStr) && rateStr.contains("|")) {
                        test = Double.parseDouble(rateStr.split("\\|")[1]);
                    }
                    betCode = 4;
                    if (presenter.getGameNo() == 1) {
                        EventReporter.reportEvent(this, "first_tower");
                    } else {
                        EventReporter.reportEvent(this, "first_tower_" + presenter.getGameNo());
                    }
                    break;
                case R.id.tv_crt_single:
                    rateStr = presenter.getRoundValue(position * 3 + 0);
                    if (!StringUtils2.isEmpty(rateStr) && rateStr.contains("|")) {
                        test = Double.parseDouble(rateStr.split("\\|")[0]);
                    }
                    betCode = 5;
                    if (presenter.getGameNo() == 1) {
                        EventReporter.reportEvent(this, "Single_double");
                    } else {
                        EventReporter.reportEvent(this, "Single_double_" + presenter.getGameNo());
                    }
                    break;
                case R.id.tv_crt_double:
                    rateStr = presenter.getRoundValue(position * 3 + 0);
                    if (!StringUtils2.isEmpty(rateStr) && rateStr.contains("|")) {
                        test = Double.parseDouble(rateStr.split("\\|")[1]);
                    }
                    betCode = 6;
                    if (presenter.getGameNo() == 1) {
                        EventReporter.reportEvent(this, "Single_double");
                    } else {
                        EventReporter.reportEvent(this, "Single_double_" + presenter.getGameNo());
                    }
                    break;
            }
            LogUtil.log("Ang", "rateStr:" + rateStr);
            LogUtil.log("Ang", "rate:" + test);
            // The bet type is recorded before getBetLabel is read for the dialog; the balance is
            // turned into text by concatenating it with an empty string.
            presenter.setBetType(betCode, position);
            titleBar.showBetDialog("" + presenter.getUserMessage().getData().getBalance(), presenter.getBetLabel(), test);
        }
    }

    @Override
    public void onViewClick(int id, int position) {
        // Match-level bets: win, draw and loss use codes 7, 9 and 8, and the score buttons use
        // codes 10 to 19. Each score button picks an element of one of two odds arrays, with
        // indexes 0–3 for the true group and 0–5 for the false group.
        switch (id) {
            case R.id.tv_a_win:
                betCode(7);
                break;
            case R.id.tv_draw:
                betCode(9);
                break;
            case R.id.tv_b_win:
                betCode(8);
                break;
            case R.id.tv_20:
                betScore(10, true, 0);
                break;
            case R.id.tv_21:
                betScore(11, true, 1);
                break;
            case R.id.tv_12:
                betScore(12, true, 2);
                break;
            case R.id.tv_02:
                betScore(13, true, 3);
                break;
            case R.id.tv_30:
                betScore(14, false, 0);
                break;
            case R.id.tv_31:
                betScore(15, false, 1);
                break;
            case R.id.tv_32:
                betScore(16, false, 2);
                break;
            case R.id.tv_23:
                betScore(17, false, 3);
                break;
            case R.id.tv_13:
                betScore(18, false, 4);
                break;
            case R.id.tv_03:
                betScore(19, false, 5);
                break;
            case R.id.civ_team1:
                presenter.openTeamDetail(true);
                break;
            case R.id.civ_team2:
                presenter.openTeamDetail(false);
                break;
            case R.id.rl_live:
                EventReporter.reportEvent(this, "match_direct seeding");
                // An empty URL is used when no match detail has loaded, and the check below then
                // skips opening the page.
                String live_url = presenter.getMatchDetail() != null ? presenter.getMatchDetail().getVideo_url() : "";
                // The live page opens only while round 1 is not unlocked and a video URL exists;
                // otherwise the tap is only reported as an event.
                if (!this.titleBar.isRoundUnlocked(1)) {
                    if (StringUtils2.allNotEmpty(live_url)) {
                        Intent intent = new Intent(this, InfomationDetailsActivity.class);
                        intent.putExtra("url", live_url);
                        intent.putExtra("title", "赛事直播");
                        intent.putExtra("isLive", true);
                        startActivity(intent);
                        overrideSlideInTransition();
                    }
                }
                break;
            case R.id.ib_right:
            case R.id.iv_rule:
                Intent intent = new Intent(this, HelpTypeActivity.class);
                intent.putExtra("type", "rule_competion");
                intent.putExtra("title", "竞猜规则");
                startActivity(intent);
                overrideSlideInTransition();
                break;
            case R.id.btn_history:
                EventReporter.reportEvent(this, "match_history");
                // Game id "21" opens an intro page in place of the head-to-head view.
                if (presenter.getMatchDetail() != null && TextUtils.equals(presenter.getMatchDetail().getGame_id(), "21")) {
                    Intent intent1 = new Intent(this, HelpTypeActivity.class);
                    intent1.putExtra("type", "rule_scjs");
                    intent1.putExtra("title", "赛事介绍");
                    startActivity(intent1);
                    overrideSlideInTransition();
                } else if (presenter.getMatchDetail() != null && !StringUtils2.isEmpty(presenter.getMatchDetail().getA_id()) && !StringUtils2.isEmpty(presenter.getMatchDetail().getB_id())) {
                    Intent intent2 = new Intent(this, SituationActivity.class);
                    intent2.putExtra("a_id", presenter.getMatchDetail().getA_id());
                    intent2.putExtra("b_id", presenter.getMatchDetail().getB_id());
                    intent2.putExtra("aname", presenter.getMatchDetail().getAname());
                    intent2.putExtra("bname", presenter.getMatchDetail().getBname());
                    intent2.putExtra("game_id", presenter.getMatchDetail().getGame_id());
                    startActivity(intent2);
                    overrideSlideInTransition();
                } else {
                    ToastUtils.showStyledToast(this, "数据缺失，请退出重试", 1);
                }

                break;
            case R.id.bt_back:
                back();
                break;
        }
    }

    /**
     * Places a score bet: betCode is sent to the presenter and j picks the odds from
     * getOddsParts(isHome). For example, betScore(15, false, 1) reads element 1 of the false
     * array. Betting is open only while round 1 is unlocked, and otherwise a closed toast is
     * shown.
     */
    private void betScore(int betCode, boolean isHome, int j) {
        if (presenter.isLoginExpired()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1111);
            overrideSlideInTransition();
        } else if (presenter.getUserMessage() == null) {// 用户信息为null
            new UserMessageTask(this, null).requestUserMessage(true);
        } else {
            // Score bets are recorded with position 0, not the tapped position.
            int i = 0;
            if (this.titleBar.isRoundUnlocked(1)) {
                double test = 0.0;
                // When the presenter has no odds array for this side, the dialog opens with odds
                // 0.0; otherwise element j is parsed as a double.
                if (presenter.getOddsParts(isHome) != null)
                    test = Double.parseDouble(presenter.getOddsParts(isHome)[j]);
                presenter.setBetType(betCode, i);
                titleBar.showBetDialog("" + presenter.getUserMessage().getData().getBalance(), presenter.getBetLabel(), test);
                if (presenter.getGameNo() == 1) {
                    EventReporter.reportEvent(this, "match_score_fillng");
                } else {
                    EventReporter.reportEvent(this, "match_score_fillng_" + presenter.getGameNo());
                }
            } else {
                ToastUtils.showStyledToast(this, "猜比分已截止", 1);
            }
        }
    }

    /**
     * Places a win, draw or loss bet with the given code, using the presenter's single odds ratio.
     * Like score bets it needs round 1 to be unlocked, is recorded with position 0 and reports one
     * event name for every game number.
     */
    private void betCode(int betCode) {
        if (presenter.isLoginExpired()) {
            startActivityForResult(new Intent(this, LoginActivity.class), 1111);
            overrideSlideInTransition();
        } else if (presenter.getUserMessage() == null) {// 用户信息为null
            new UserMessageTask(this, null).requestUserMessage(true);
        } else {
            int i = 0;
            if (titleBar.isRoundUnlocked(1)) {
                presenter.setBetType(betCode, i);
                titleBar.showBetDialog("" + presenter.getUserMessage().getData().getBalance(), presenter.getBetLabel(), presenter.getOddsRatio());
                EventReporter.reportEvent(this, "victory_or_defeat_fillng");
            } else {
                ToastUtils.showStyledToast(this, "猜胜平负已截至", 1);
            }
        }
    }

    public View getMainLayout() {
        return mainLayout;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a successful login only the user data is requested again; no bet dialog is
        // reopened, so the user taps the bet again.
        if (resultCode == RESULT_OK && requestCode == 1111) {
            new UserMessageTask(this, null).requestUserMessage(true);
        }
    }
}
