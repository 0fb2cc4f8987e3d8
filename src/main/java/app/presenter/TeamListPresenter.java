/*
 * Shows a searchable list of teams for a game, lets the user toggle each team through the
 * adapter's check callbacks, and opens a team detail screen on click. init must create the list
 * view before any reply arrives, and loadTeamList must have filled teamList before item callbacks
 * fire, since they index into it by position.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;

import com.peldario.lrjc.client.activitys.BaseActivity;
import com.peldario.lrjc.client.activitys.TeamDetailActivity;
import com.peldario.lrjc.client.adapter.TeamCollectAdapter;
import com.peldario.lrjc.client.type.TResResultTeamList;
import com.peldario.lrjc.client.type.TResResultTeamListData;
import com.peldario.lrjc.client.type.TResResultTeamListDataItem;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.RefreshListView;

import java.util.List;

public class TeamListPresenter extends BasePresenter implements ResponseListener, TeamCollectAdapter.ItemListener {
    private RefreshListView teamListView;
    private TeamCollectAdapter adapter;

    /**
     * Replaced on each list reply; item positions from the adapter refer to this list.
     */
    private List<TResResultTeamListDataItem> teamList;
    private String gameId = "";

    public TeamListPresenter(Activity activity, String gameId) {
        super(activity);
        this.gameId = gameId;
    }


    /**
     * Shows the list content for every reply; only request 100092 rebuilds the adapter, so the
     * toggle replies 100093 and 100094 change nothing else.
     */
    @Override
    public void onResult(int requestId, Object result, Exception exception) {
        teamListView.showContent(true);
        if (null != result) {
            switch (requestId) {

                case 100092:
                    TResResultTeamList res = (TResResultTeamList) result;
                    TResResultTeamListData dg = res.getData();
                    this.teamList = dg.getRecords();
                    // A fresh adapter is made on each load rather than updating the old one's
                    // items.
                    adapter = new TeamCollectAdapter(activity, this);
                    adapter.setItems(teamList);
                    teamListView.setAdapter(adapter);
                    break;
            }
        } else {
            ToastUtils.showStyledToast(activity, exception.getMessage(), 1);
        }
    }

    /**
     * Shows the error's message for any request id.
     */
    @Override
    public void onError(int requestId, int respCode, Throwable error) {
        ToastUtils.showStyledToast(activity, error.getMessage(), 1);
    }


    @Override
    public void init() {
        // Pull-to-refresh and the footer are turned off, so new data only arrives through
        // loadTeamList.
        this.teamListView = new RefreshListView(activity);
        teamListView.setDividerHeight(0);
        teamListView.setupMaterialHeader();
        teamListView.setPullEnabled(false);
        teamListView.setFooterVisible(false);
    }

    @Override
    public void refresh() {
    }

    /**
     * The gameId argument is sent as given; the field set in the constructor is used only when
     * opening team details.
     */
    public void loadTeamList(String searchText, String gameId) {
        RequestCallback callback = new RequestCallback("请稍候", activity,
                100092, this);
        this.apiClient.getTeamList(getUserId(), searchText, gameId, callback);
    }

    /**
     * Both toggles use the same server call, with true to add and false to remove the team.
     */
    public void applyForTeam(String teamId) {
        RequestCallback callback = new RequestCallback("请稍候", activity,
                100093, this);
        this.apiClient.updateCollect(getUserId(), teamId, true, callback);
    }

    public void withdrawFromTeam(String teamId) {
        RequestCallback callback = new RequestCallback("请稍候", activity,
                100094, this);
        this.apiClient.updateCollect(getUserId(), teamId, false, callback);
    }

    public RefreshListView getTeamListView() {
        return teamListView;
    }

    @Override
    public void onItemChecked(int position) {
        applyForTeam(teamList.get(position).getId());
    }

    @Override
    public void onItemUnchecked(int position) {
        withdrawFromTeam(teamList.get(position).getId());
    }

    @Override
    public void onItemClick(int position) {
        TResResultTeamListDataItem item = teamList.get(position);
        // An empty gameId falls back to 1; otherwise it is parsed, e.g. "7" gives 7, and a
        // non-numeric value throws NumberFormatException.
        openTeamDetail(StringUtils2.allNotEmpty(new String[]{gameId}) ? Integer.valueOf(gameId) : 1, item.getId(), item.getName(),item.getImgUrl());
    }

    /**
     * Requires the hosting activity to be a BaseActivity for the slide-in transition cast.
     */
    private void openTeamDetail(int gameId, String teamId, String teamName, String imgUrl){
        Intent intent = new Intent(activity, TeamDetailActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("team_id", teamId);
        intent.putExtra("team_name", teamName);
        intent.putExtra("team_img", imgUrl);
        activity.startActivity(intent);
        ((BaseActivity) activity).overrideSlideInTransition();
    }
}
