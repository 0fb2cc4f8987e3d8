/*
 * Loads two match-history lists for a pair of teams, one after the other, and hands both to a
 * SituationListPage. The constructor issues request 100074 through loadFighting. However that
 * request finishes (data, a null result or onError), request 100075 is sent next. When 100075
 * finishes, the page receives both lists with the team names, and the two loaded flags let
 * checkBothLoaded hide the loading view.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.SituationListPage;
import com.peldario.lrjc.client.type.TResResultMatchFightingList;
import com.peldario.lrjc.client.type.TResResultMatchFightingListData;

import java.util.List;

/**
 * 对阵记录
 */
public class FightingListPresenter extends BasePresenter implements ResponseListener {

	private SituationListPage fightingHelper;
	/** 加载数据的标志 */
	private boolean homeLoaded = false;
	/**
	 * Both flags are set whether a request succeeds or fails, so they track completion, not
	 * success.
	 */
	private boolean awayLoaded = false;
	/** 队伍Aid */
	private String teamIdA;
	/** 队伍Bid */
	private String teamIdB;
	/** 对战历史记录 */
	private List<TResResultMatchFightingListData> homeList;
	/**
	 * Stays null when its request fails or returns no result, and setHistoryData is then called
	 * with the null value as it is.
	 */
	private List<TResResultMatchFightingListData> awayList;
	/** 主客队名称 */
	private String teamNameA;
	private String teamNameB;

	public FightingListPresenter(Activity activity, String teamIdA, String teamIdB, String teamNameA, String teamNameB,
			String gameId) {
		super(activity);
		this.teamIdA = teamIdA;
		this.teamIdB = teamIdB;
		this.teamNameA = teamNameA;
		this.teamNameB = teamNameB;
		fightingHelper = new SituationListPage(activity);
		fightingHelper.showLoading();
		loadFighting(teamIdA, teamIdB);
		fightingHelper.setGameId(gameId);
	}

	@Override
	public void init() {
	}

	@Override
	public void refresh() {
	}

	@Override
	public void onResult(int requestId, Object result, Exception e) {
		if (result != null) {
			switch (requestId) {
			case 100074:
				// The second request is only sent from the 100074 branches, so awayLoaded can
				// never become true before homeLoaded.
				homeLoaded = true;
				homeList = ((TResResultMatchFightingList) result).getData();

				RequestCallback callback = new RequestCallback("", activity, 100075, this);
				apiClient.getMatchFightingNearby(teamIdA, teamIdB, callback);
				break;

			case 100075:
				awayLoaded = true;
				awayList = ((TResResultMatchFightingList) result).getData();

				fightingHelper.setHistoryData(homeList, awayList, teamNameA, teamNameB);
				break;

			default:
				break;
			}
		} else {
			switch (requestId) {
			case 100074:
				homeLoaded = true;

				RequestCallback callback = new RequestCallback("", activity, 100075, this);
				apiClient.getMatchFightingNearby(teamIdA, teamIdB, callback);
				break;

			case 100075:
				awayLoaded = true;
				fightingHelper.setHistoryData(homeList, awayList, teamNameA, teamNameB);
				break;

			default:
				break;
			}
		}
		// Runs for every request id; after 100074 alone it does nothing because awayLoaded is
		// still false.
		checkBothLoaded();
	}

	@Override
	public void onError(int requestId, int statusCode, Throwable error) {
		// If 100074 fails, the second request is still sent, so loading can reach the finished state.
		switch (requestId) {
		case 100074:
			homeLoaded = true;
			RequestCallback callback = new RequestCallback("", activity, 100075, this);
			apiClient.getMatchFightingNearby(teamIdA, teamIdB, callback);
			break;

		case 100075:
			awayLoaded = true;
			fightingHelper.setHistoryData(homeList, awayList, teamNameA, teamNameB);
			break;

		default:
			break;
		}

		checkBothLoaded();
	}

	/**
	 * 获取对战历史记录
	 */
	public void loadFighting(String teamIdA, String teamIdB) {
		// Only this first request shows the "请稍候" text; the follow-up 100075 passes an empty
		// string.
		RequestCallback callback = new RequestCallback("请稍候", activity, 100074, this);
		apiClient.getMatchFightingHistory(teamIdA, teamIdB, callback);
	}

	public SituationListPage getFightingHelper() {
		return fightingHelper;
	}

	/** 判断是否主客场数据均已加载完毕，并隐藏加载动画 */
	private void checkBothLoaded() {
		if (homeLoaded && awayLoaded) {
			fightingHelper.hideLoading();
		}
	}

}
