/*
 * Fills a bet detail page from a TResResultGambleDetailData. setTitleByType picks the heading from
 * a game type code, and setShareText updates the share label. bindDetail copies amounts and
 * results into text views and derives the team labels, odds, purchase date, match date and weekday
 * time from raw strings. The page itself handles clicks on the pay button and share label, and
 * initViews must run before any of these setters.
 */
package app.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultGambleDetailData;
import com.peldario.lrjc.client.util.DateUtils;
import com.peldario.lrjc.client.util.StringUtils2;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 竞猜详情视图
 * 
 */
public class GambleDetailView extends BasePage {

	private TextView titleText;// 标题
	private TextView dateText;// 购买日期
	private TextView coinCostText;// 支出金币
	private TextView coinGetText;// 收获金币
	private TextView competitionDateText;// 赛事日期
	private TextView competitionTimeText;// 赛事时间
	private TextView teamAText;// 队伍A
	private TextView teamBText;// 队伍B
	private TextView situationText;// 赛事实况
	private TextView gambleInfoText;// 购买结果
	private TextView shareText;// 分享
	private Button payButton;// 支付

	public GambleDetailView(Activity activity) {
		super(activity, true);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_gamble_detail;
	}

	@Override
	public void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.tv_title);
		shareText = (TextView) rootView.findViewById(R.id.tv_share);
		dateText = (TextView) rootView.findViewById(R.id.tv_date);
		coinCostText = (TextView) rootView.findViewById(R.id.tv_coin_cost);
		coinGetText = (TextView) rootView.findViewById(R.id.tv_coin_get);
		competitionDateText = (TextView) rootView
				.findViewById(R.id.tv_competition_date);
		competitionTimeText = (TextView) rootView
				.findViewById(R.id.tv_competition_time);
		teamAText = (TextView) rootView.findViewById(R.id.tv_team_a);
		teamBText = (TextView) rootView.findViewById(R.id.tv_team_b);
		situationText = (TextView) rootView
				.findViewById(R.id.tv_competition_situation);
		gambleInfoText = (TextView) rootView.findViewById(R.id.tv_gamble_info);
		payButton = (Button) rootView.findViewById(R.id.btn_pay);

	}

	@Override
	public void initListeners() {
		payButton.setOnClickListener(this);
		shareText.setOnClickListener(this);
	}

	@Override
	public void initData() {

	}

	/**
	 * Codes 1, 2, 3 and 21 are the same game ids the home menu uses; any other value leaves the
	 * title as it was.
	 */
	public void setTitleByType(int type) {
		switch (type) {
		case 1:// LOL赛事竞猜
			titleText.setText("英雄联盟" + "--" + "赛事竞猜");
			break;

		case 2:// DOTA赛事竞猜
			titleText.setText("Dota2" + "--" + "赛事竞猜");
			break;

		case 21:// 快進者赛事竞猜
			titleText.setText("快進者--赛事竞猜");
			break;
		case 3:// 炉石传说赛事竞猜
			titleText.setText("炉石传说--赛事竞猜");
			break;
		case 0:
			titleText.setText("竞猜");
			break;
		}
	}
	/**
	 * 绑定竞猜详细信息
	 *
	 * @param data
	 */
	public void bindDetail(TResResultGambleDetailData data) {

		coinCostText.setText(data.getIomoney());
		situationText.setText(data.getMatchResult());
		gambleInfoText.setText(data.getBuyResult());
		coinGetText.setText(data.getPrize());// 奖金
		String teamA = "A:" + data.getAname();
		String teamB = "B:" + data.getBname();
		// A Type3 of "3" marks an odd/even bet, so the team names are replaced by 单 and 双 before
		// the odds are appended.
		if(!StringUtils2.isEmpty(data.getType3())){
			if(TextUtils.equals(data.getType3(), "3")){
				// 单双盘
				teamA = "单";
				teamB = "双";
			}
		}
			// RatePre is expected as "a|b"; the split must be escaped because | is a regex
			// metacharacter. With "1.8|2.1" the labels become "A:x(1.8)" and "B:y(2.1)". A value
			// ending in "|" leaves the second label's odds empty.
			if (!StringUtils2.isEmpty(data.getRatePre())
					&& data.getRatePre().contains("|")) {
				teamAText.setText(teamA + "(" + data.getRatePre().split("\\|", -1)[0]
						+ ")");
				teamBText.setText(teamB + "(" + data.getRatePre().split("\\|", -1)[1]
						+ ")");
			}else{
				teamAText.setText(teamA);
				teamBText.setText(teamB);
			}

		// 购买时间
		if (!StringUtils2.isEmpty(data.getCreateTime())
				&& data.getCreateTime().contains(" ")) {
			// Only the part before the first space is kept, so a "date time" string shows just its
			// date; without a space the whole value is shown.
			String date = data.getCreateTime().split(" ")[0];
			dateText.setText(date);
		} else {
			dateText.setText(data.getCreateTime());
		}
		// 赛事时间
		String matchTime = data.getMatchTime();
		if (!StringUtils2.isEmpty(matchTime) && matchTime.contains(" ")) {
			String date = matchTime.split(" ")[0];
			competitionDateText.setText(date);
			// The date label is set before this block, so it keeps its value even if parsing the
			// full string fails.
			try {
				Date matchDate = DateUtils.dateTimeFormat.parse(matchTime);
				// The pattern E HH:mm gives the short weekday name and 24-hour time in the default
				// locale. On a parse error the exception is printed and the time label keeps its
				// previous text.
				SimpleDateFormat timeFormat = new SimpleDateFormat("E HH:mm");
				competitionTimeText.setText(timeFormat.format(matchDate));

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// Without a space the whole value goes to the date label and the time label is left
			// untouched.
			competitionDateText.setText(matchTime);
		}
	}

	public void setShareText(String text) {
		this.shareText.setText(text);
	}

}
