/*
 * Renders one game's summary from a match-data object whose fields are colon-separated strings.
 * The constructor stores the data and at once calls bindSituation, which splits each string and
 * writes the results into views: the kill score, gold totals with a proportional progress bar, ban
 * images and five rows of paired player data. bindViews resolves every view field from the
 * inflated layout, and those fields must be set before bindSituation runs. The isTeamAInBlueSide
 * flag decides both how many ban slots are shown and which set of position labels is written.
 * Strings that lack the expected separators clear or skip the matching views.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultSituationDetailListData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

import java.text.DecimalFormat;

/**
 * 战局详情页
 */

public class SituationSummaryPage extends BasePage {

    /**
     * Source of every string shown; each getter is read in bindSituation and parsed by splitting
     * on ':' between the two sides and on '<>' within a side.
     */
    private TResResultSituationDetailListData matchData;

    private View banView;
    /**
     * Kill score and gold labels, filled from getKillMatch and getGold respectively.
     */
    private TextView team1Score, team2Score, team1Gold, team2Gold;
    /**
     * Shows the first side's share of total gold on a 0 to 100 scale, falling back to 50 when it
     * cannot be computed.
     */
    private ProgressBar goldProgressBar;
    /**
     * Five ban slots per side; slots 4 and 5 are hidden in the three-ban case and made visible
     * again in the five-ban case.
     */
    private ImageView leftBan1Image, leftBan2Image, leftBan3Image, leftBan4Image, leftBan5Image,
            rightBan1Image, rightBan2Image, rightBan3Image, rightBan4Image, rightBan5Image;

    /**
     * Containers for the five position rows; each row's child views share the same ids, so they
     * are looked up inside these containers.
     */
    private View pos1View, pos2View, pos3View, pos4View, pos5View;
    /**
     * Per-row views: A takes the part before the colon in getKdaN, B the part after it.
     */
    private CircleImageView pos1PlayerAAvatar, pos1PlayerBAvatar, pos2PlayerAAvatar, pos2PlayerBAvatar,
            pos3PlayerAAvatar, pos3PlayerBAvatar, pos4PlayerAAvatar, pos4PlayerBAvatar,
            pos5PlayerAAvatar, pos5PlayerBAvatar;
    private TextView pos1PositionLabel, pos2PositionLabel, pos3PositionLabel, pos4PositionLabel, pos5PositionLabel;
    private TextView pos1PlayerAName, pos2PlayerAName, pos3PlayerAName, pos4PlayerAName, pos5PlayerAName;
    private TextView pos1PlayerBName, pos2PlayerBName, pos3PlayerBName, pos4PlayerBName, pos5PlayerBName;
    private TextView pos1KdaA, pos2KdaA, pos3KdaA, pos4KdaA, pos5KdaA;
    private TextView pos1KdaB, pos2KdaB, pos3KdaB, pos4KdaB, pos5KdaB;

    /**
     * bindSituation dereferences both matchData and the view fields, so matchData is assigned
     * first and the views must already be bound when super returns, or the first setText throws
     * NullPointerException.
     */
    public SituationSummaryPage(Activity activity, TResResultSituationDetailListData matchData, boolean isTeamAInBlueSide) {
        super(activity, true);
        this.matchData = matchData;
        bindSituation(isTeamAInBlueSide);
    }


    @Override
    public int getLayoutId() {
        return R.layout.layout_situation_detail;
    }

    @Override
    public void bindViews() {
        // Every lookup is an unchecked cast: an id missing from the layout leaves the field null,
        // and a mismatched widget type throws ClassCastException.
        goldProgressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        team1Score = (TextView) rootView.findViewById(R.id.tv_team1_score);
        team2Score = (TextView) rootView.findViewById(R.id.tv_team2_score);
        team1Gold = (TextView) rootView.findViewById(R.id.tv_team1_gold);
        team2Gold = (TextView) rootView.findViewById(R.id.tv_team2_gold);

        // Ban images are searched under view_ban, so their ids only need to be unique inside that
        // container.
        banView = rootView.findViewById(R.id.view_ban);
        leftBan1Image = (ImageView) banView.findViewById(R.id.iv_ban_l1);
        leftBan2Image = (ImageView) banView.findViewById(R.id.iv_ban_l2);
        leftBan3Image = (ImageView) banView.findViewById(R.id.iv_ban_l3);
        leftBan4Image = (ImageView) banView.findViewById(R.id.iv_ban_l4);
        leftBan5Image = (ImageView) banView.findViewById(R.id.iv_ban_l5);
        rightBan1Image = (ImageView) banView.findViewById(R.id.iv_ban_r1);
        rightBan2Image = (ImageView) banView.findViewById(R.id.iv_ban_r2);
        rightBan3Image = (ImageView) banView.findViewById(R.id.iv_ban_r3);
        rightBan4Image = (ImageView) banView.findViewById(R.id.iv_ban_r4);
        rightBan5Image = (ImageView) banView.findViewById(R.id.iv_ban_r5);

        // Each row repeats the same seven child ids; searching from the row container picks that
        // row's copies, while searching from rootView would return the first match found.
        pos1View = rootView.findViewById(R.id.view_position1);
        pos1PlayerAAvatar = (CircleImageView) pos1View.findViewById(R.id.civ_player_a);
        pos1PlayerBAvatar = (CircleImageView) pos1View.findViewById(R.id.civ_player_b);
        pos1PositionLabel = (TextView) pos1View.findViewById(R.id.tv_position);
        pos1PlayerAName = (TextView) pos1View.findViewById(R.id.tv_player_a);
        pos1PlayerBName = (TextView) pos1View.findViewById(R.id.tv_player_b);
        pos1KdaA = (TextView) pos1View.findViewById(R.id.tv_kda_a);
        pos1KdaB = (TextView) pos1View.findViewById(R.id.tv_kda_b);

        pos2View = rootView.findViewById(R.id.view_position2);
        pos2PlayerAAvatar = (CircleImageView) pos2View.findViewById(R.id.civ_player_a);
        pos2PlayerBAvatar = (CircleImageView) pos2View.findViewById(R.id.civ_player_b);
        pos2PositionLabel = (TextView) pos2View.findViewById(R.id.tv_position);
        pos2PlayerAName = (TextView) pos2View.findViewById(R.id.tv_player_a);
        pos2PlayerBName = (TextView) pos2View.findViewById(R.id.tv_player_b);
        pos2KdaA = (TextView) pos2View.findViewById(R.id.tv_kda_a);
        pos2KdaB = (TextView) pos2View.findViewById(R.id.tv_kda_b);

        pos3View = rootView.findViewById(R.id.view_position3);
        pos3PlayerAAvatar = (CircleImageView) pos3View.findViewById(R.id.civ_player_a);
        pos3PlayerBAvatar = (CircleImageView) pos3View.findViewById(R.id.civ_player_b);
        pos3PositionLabel = (TextView) pos3View.findViewById(R.id.tv_position);
        pos3PlayerAName = (TextView) pos3View.findViewById(R.id.tv_player_a);
        pos3PlayerBName = (TextView) pos3View.findViewById(R.id.tv_player_b);
        pos3KdaA = (TextView) pos3View.findViewById(R.id.tv_kda_a);
        pos3KdaB = (TextView) pos3View.findViewById(R.id.tv_kda_b);

        pos4View = rootView.findViewById(R.id.view_position4);
        pos4PlayerAAvatar = (CircleImageView) pos4View.findViewById(R.id.civ_player_a);
        pos4PlayerBAvatar = (CircleImageView) pos4View.findViewById(R.id.civ_player_b);
        pos4PositionLabel = (TextView) pos4View.findViewById(R.id.tv_position);
        pos4PlayerAName = (TextView) pos4View.findViewById(R.id.tv_player_a);
        pos4PlayerBName = (TextView) pos4View.findViewById(R.id.tv_player_b);
        pos4KdaA = (TextView) pos4View.findViewById(R.id.tv_kda_a);
        pos4KdaB = (TextView) pos4View.findViewById(R.id.tv_kda_b);

        pos5View = rootView.findViewById(R.id.view_position5);
        pos5PlayerAAvatar = (CircleImageView) pos5View.findViewById(R.id.civ_player_a);
        pos5PlayerBAvatar = (CircleImageView) pos5View.findViewById(R.id.civ_player_b);
        pos5PositionLabel = (TextView) pos5View.findViewById(R.id.tv_position);
        pos5PlayerAName = (TextView) pos5View.findViewById(R.id.tv_player_a);
        pos5PlayerBName = (TextView) pos5View.findViewById(R.id.tv_player_b);
        pos5KdaA = (TextView) pos5View.findViewById(R.id.tv_kda_a);
        pos5KdaB = (TextView) pos5View.findViewById(R.id.tv_kda_b);
    }

    @Override
    public void initListeners() {

    }

    public void onShown() {

    }

    /**
     * Parses every matchData string and writes it into the views. It is public and can be called
     * again, but a later call only overwrites views whose input passes its checks, so ban images
     * or KDA rows from an earlier call stay in place when the new data is malformed.
     */
    public void bindSituation(boolean isTeamAInBlueSide) {
        // 战局比分
        if (!StringUtils2.isEmpty(matchData.getKillMatch()) && matchData.getKillMatch().contains(":")) {
            // split(':') without a limit still yields the first part: '12:7' gives '12', and ':7'
            // gives an empty string.
            team1Score.setText(matchData.getKillMatch().split(":")[0]);
            // The -1 limit keeps a trailing empty part, so '12:' yields ['12', ''] and index 1
            // exists instead of throwing ArrayIndexOutOfBoundsException.
            team2Score.setText(matchData.getKillMatch().split(":", -1)[1]);
        } else {
            // Clearing both labels keeps a previous score from showing when the string has no
            // colon.
            team1Score.setText("");
            team2Score.setText("");
        }
        // 战局金币数
        String goldInfo = matchData.getGold();
        if (!StringUtils2.isEmpty(goldInfo) && goldInfo.contains(":")) {
            // The -1 limit guarantees two elements after the contains check, even for '45300:'.
            String[] ss = goldInfo.split(":", -1);
            // Raw gold is divided by 1000, and an empty side shows as 0; for example '45300:38700'
            // gives 45.3 and 38.7.
            double gold1K = !StringUtils2.isEmpty(ss[0]) ? (Double.parseDouble(ss[0]) / 1000) : 0, gold2K = !StringUtils2.isEmpty(ss[1]) ? (Double.parseDouble(ss[1]) / 1000) : 0;
            // The pattern '0.0' forces exactly one decimal, so 45.3 prints '45.3' and 0 prints
            // '0.0', each followed by 'K'.
            DecimalFormat format = new DecimalFormat("0.0");
            team1Gold.setText(format.format(gold1K) + "K");
            team2Gold.setText(format.format(gold2K) + "K");
            // The bar is computed only when StringUtils2.allNotEmpty accepts each side on its own;
            // otherwise it is centred at 50.
            if (StringUtils2.allNotEmpty(new String[]{ss[0]})
                    && StringUtils2.allNotEmpty(new String[]{ss[1]})) {
                int total = Integer.parseInt(ss[0]) + Integer.parseInt(ss[1]);
                // Integer division truncates: 45300*100/84000 = 53. A total of 0, as in '0:0',
                // would divide by zero, so it maps to 50.
                int progress = total == 0 ? 50 : Integer.parseInt(ss[0]) * 100 / total;
                goldProgressBar.setProgress(progress);
            } else {
                goldProgressBar.setProgress(50);
            }
        } else {
            // The progress bar is not reset here, so it keeps whatever value it had before.
            team1Gold.setText("");
            team2Gold.setText("");
        }

        // 本局所有选手Ban人
        if (!StringUtils2.isEmpty(matchData.getBan()) && matchData.getBan().contains(":") && matchData.getBan().contains("<>")) {
            // Expected form is three or five tokens per side joined by '<>', with the sides
            // separated by ':', for example 'a<>b<>c:d<>e<>f'.
            String[] ss = matchData.getBan().split(":", -1);
            // split without a limit drops trailing empty tokens, so 'a<>b<>' counts as 2 and fails
            // the length check below.
            String[] ss1 = ss[0].split("<>");
            String[] ss2 = ss[1].split("<>");
            // The flag and the token count must agree: blue side with 3 per side, or not blue side
            // with 5 per side. Any other combination leaves every ban slot as it was.
            if (isTeamAInBlueSide && ss1.length == 3 && ss2.length == 3) {
                // （左）三个禁用英雄
                ImageLoader.load(leftBan1Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[0] + ".png", R.mipmap.default_team);
                ImageLoader.load(leftBan2Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[1] + ".png", R.mipmap.default_team);
                ImageLoader.load(leftBan3Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[2] + ".png", R.mipmap.default_team);
                // （右）三个禁用英雄
                ImageLoader.load(rightBan1Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[0] + ".png", R.mipmap.default_team);
                ImageLoader.load(rightBan2Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[1] + ".png", R.mipmap.default_team);
                ImageLoader.load(rightBan3Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[2] + ".png", R.mipmap.default_team);
                // 隐藏最后两个禁用英雄
                leftBan4Image.setVisibility(View.GONE);
                leftBan5Image.setVisibility(View.GONE);
                rightBan4Image.setVisibility(View.GONE);
                rightBan5Image.setVisibility(View.GONE);
            } else if (!isTeamAInBlueSide && ss1.length == 5 && ss2.length == 5) {
                // 显示5个禁用英雄
                leftBan4Image.setVisibility(View.VISIBLE);
                leftBan5Image.setVisibility(View.VISIBLE);
                rightBan4Image.setVisibility(View.VISIBLE);
                rightBan5Image.setVisibility(View.VISIBLE);
                // （左）前三个禁用英雄
                ImageLoader.load(leftBan1Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[0] + ".png", R.mipmap.default_team);
                ImageLoader.load(leftBan2Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[1] + ".png", R.mipmap.default_team);
                ImageLoader.load(leftBan3Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[2] + ".png", R.mipmap.default_team);
                // （左）最后两个禁用英雄
                ImageLoader.load(leftBan4Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[3] + ".png", R.mipmap.default_team);
                ImageLoader.load(leftBan5Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[4] + ".png", R.mipmap.default_team);
                // （右）前3个禁用英雄
                ImageLoader.load(rightBan1Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[0] + ".png", R.mipmap.default_team);
                ImageLoader.load(rightBan2Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[1] + ".png", R.mipmap.default_team);
                ImageLoader.load(rightBan3Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[2] + ".png", R.mipmap.default_team);
                // （右）最后2个禁用英雄
                ImageLoader.load(rightBan4Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[3] + ".png", R.mipmap.default_team);
                ImageLoader.load(rightBan5Image, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[4] + ".png", R.mipmap.default_team);
            }
        }

        // 本局的5个位置
        if (isTeamAInBlueSide) {
            // Blue side gets role labels (top, jungle, mid, marksman, support); otherwise generic
            // numbered labels from position one to position five.
            pos1PositionLabel.setText("上单");
            pos2PositionLabel.setText("打野");
            pos3PositionLabel.setText("中单");
            pos4PositionLabel.setText("射手");
            pos5PositionLabel.setText("辅助");
        } else {
            pos1PositionLabel.setText("一号位");
            pos2PositionLabel.setText("二号位");
            pos3PositionLabel.setText("三号位");
            pos4PositionLabel.setText("四号位");
            pos5PositionLabel.setText("五号位");
        }

        // 第一个位置两边的情况
        if (!StringUtils2.isEmpty(matchData.getKda1()) && matchData.getKda1().contains(":") && matchData.getKda1().contains("<>")) {
            // Each side holds three '<>'-separated fields: image token, player name and KDA text,
            // for example 't1<>Name<>3/1/5:t2<>Other<>0/2/1'.
            String[] ss = matchData.getKda1().split(":", -1);
            String[] ss1 = ss[0].split("<>");
            String[] ss2 = ss[1].split("<>");
            // Any other count skips this row and leaves its views unchanged; each of the five rows
            // is checked on its own.
            if (ss1.length == 3 && ss2.length == 3) {
                // Field 0 becomes the avatar image URL, built the same way as the ban images.
                ImageLoader.load(pos1PlayerAAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[0] + ".png", R.mipmap.default_team);
                ImageLoader.load(pos1PlayerBAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[0] + ".png", R.mipmap.default_team);
                pos1PlayerAName.setText(ss1[1]);
                pos1PlayerBName.setText(ss2[1]);
                pos1KdaA.setText(ss1[2]);
                pos1KdaB.setText(ss2[2]);
            }
        }

        // 第2个位置两边的情况
        if (!StringUtils2.isEmpty(matchData.getKda2()) && matchData.getKda2().contains(":") && matchData.getKda2().contains("<>")) {
            // Same parsing as the first row, applied to getKda2 and the pos2 views.
            String[] ss = matchData.getKda2().split(":", -1);
            String[] ss1 = ss[0].split("<>");
            String[] ss2 = ss[1].split("<>");
            if (ss1.length == 3 && ss2.length == 3) {
                ImageLoader.load(pos2PlayerAAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[0] + ".png", R.mipmap.default_team);
                ImageLoader.load(pos2PlayerBAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[0] + ".png", R.mipmap.default_team);
                pos2PlayerAName.setText(ss1[1]);
                pos2PlayerBName.setText(ss2[1]);
                pos2KdaA.setText(ss1[2]);
                pos2KdaB.setText(ss2[2]);
            }
        }

        // 第3个位置两边的情况
        if (!StringUtils2.isEmpty(matchData.getKda3()) && matchData.getKda3().contains(":") && matchData.getKda3().contains("<>")) {
            // Same parsing as the first row, applied to getKda3 and the pos3 views.
            String[] ss = matchData.getKda3().split(":", -1);
            String[] ss1 = ss[0].split("<>");
            String[] ss2 = ss[1].split("<>");
            if (ss1.length == 3 && ss2.length == 3) {
                ImageLoader.load(pos3PlayerAAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[0] + ".png", R.mipmap.default_team);
                ImageLoader.load(pos3PlayerBAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[0] + ".png", R.mipmap.default_team);
                pos3PlayerAName.setText(ss1[1]);
                pos3PlayerBName.setText(ss2[1]);
                pos3KdaA.setText(ss1[2]);
                pos3KdaB.setText(ss2[2]);
            }
        }

        // 第4个位置两边的情况
        if (!StringUtils2.isEmpty(matchData.getKda4()) && matchData.getKda4().contains(":") && matchData.getKda4().contains("<>")) {
            // Same parsing as the first row, applied to getKda4 and the pos4 views.
            String[] ss = matchData.getKda4().split(":", -1);
            String[] ss1 = ss[0].split("<>");
            String[] ss2 = ss[1].split("<>");
            if (ss1.length == 3 && ss2.length == 3) {
                ImageLoader.load(pos4PlayerAAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[0] + ".png", R.mipmap.default_team);
                ImageLoader.load(pos4PlayerBAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[0] + ".png", R.mipmap.default_team);
                pos4PlayerAName.setText(ss1[1]);
                pos4PlayerBName.setText(ss2[1]);
                pos4KdaA.setText(ss1[2]);
                pos4KdaB.setText(ss2[2]);
            }
        }

        // 第5个位置两边的情况
        if (!StringUtils2.isEmpty(matchData.getKda5()) && matchData.getKda5().contains(":") && matchData.getKda5().contains("<>")) {
            // Same parsing as the first row, applied to getKda5 and the pos5 views.
            String[] ss = matchData.getKda5().split(":", -1);
            String[] ss1 = ss[0].split("<>");
            String[] ss2 = ss[1].split("<>");
            if (ss1.length == 3 && ss2.length == 3) {
                ImageLoader.load(pos5PlayerAAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss1[0] + ".png", R.mipmap.default_team);
                ImageLoader.load(pos5PlayerBAvatar, "http://ies-cdn.net/static/league-of-legends/champions/" + ss2[0] + ".png", R.mipmap.default_team);
                pos5PlayerAName.setText(ss1[1]);
                pos5PlayerBName.setText(ss2[1]);
                pos5KdaA.setText(ss1[2]);
                pos5KdaB.setText(ss2[2]);
            }
        }

    }
}
