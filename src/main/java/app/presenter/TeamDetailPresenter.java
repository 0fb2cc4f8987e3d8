/*
 * Shows a team's page with two tabs, a detail fragment and a games fragment, and lets the user
 * toggle the team as a favourite. initTeam is the entry point after init: it stores the team id,
 * fills the header, builds the fragments and requests the detail under code 100087. That response
 * fills teamData, which toggleCollect reads to choose collect (100093) or cancel (100094); those
 * responses update teamData's flag and the view. Until the detail arrives, teamData is null and
 * toggling does nothing.
 */
package app.presenter;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.TeamDetailPage;

import com.peldario.lrjc.client.fragment.TeamDetailFragment;
import com.peldario.lrjc.client.fragment.TeamGameFragment;
import com.peldario.lrjc.client.type.TResResultTeamDetail;
import com.peldario.lrjc.client.type.TResResultTeamDetailData;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 战队详情页面
 */
public class TeamDetailPresenter extends BasePresenter implements ResponseListener {

    private TeamDetailPage view;

    private TeamDetailFragment detailFragment;
    private List<Fragment> fragments;

    private String teamId;
    private TResResultTeamDetailData teamData;

    public TeamDetailPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        view = new TeamDetailPage(activity);
        fragments = new ArrayList<Fragment>();
    }

    public TeamDetailPage getView() {
        return view;
    }

    @Override
    public void refresh() {
    }

    /**
     * teamId must be set before this runs, because the games fragment receives it as its "team_id"
     * argument; initTeam sets it first. The fragments are appended to the list, so a second call
     * would leave four.
     */
    public void setupFragments() {
        detailFragment = new TeamDetailFragment();
        TeamGameFragment gameFragment = new TeamGameFragment();
        Bundle b = new Bundle();
        b.putString("team_id", teamId);
        gameFragment.setArguments(b);

        fragments.add(detailFragment);
        fragments.add(gameFragment);
        view.setFragments(fragments);
    }

    public void initTeam(int gametype, String teamId, String teamName, String teamUrl) {
        this.teamId = teamId;
        view.showTeamInfo(teamName, teamUrl, gametype);

        setupFragments();
        // setupFragments runs first because showTeamDetail writes into detailFragment when the
        // response arrives.
        requestTeamDetail();
    }

    public void requestTeamDetail() {
        RequestCallback callback = new RequestCallback("请稍候...", activity,
                100087, this);
        apiClient.getTeamDescription(getUserId(), teamId, callback);
    }

    @Override
    public void onResult(int reqCode, Object result, Exception error) {
        if (result != null) {
            switch (reqCode) {
            // 战队详情
                case 100087:
                    TResResultTeamDetail detailResult = ((TResResultTeamDetail) result);
                    TResResultTeamDetailData data = detailResult.getData();
                    showTeamDetail(data);
                    break;

                // 收藏
                case 100093:
                    // The flag is flipped locally rather than refetched, so the next toggleCollect
                    // chooses cancel.
                    teamData.setIs_collect("1");
                    view.setCollected(true);
                    ToastUtils.showToast(activity, "收藏成功");
                    break;

                // 取消收藏
                case 100094:
                    teamData.setIs_collect("0");
                    view.setCollected(false);
                    ToastUtils.showToast(activity, "取消收藏成功");
                    break;

                default:
                    break;
            }
        } else {
            // A null result from any request code shows the exception toast, while onError itself
            // does nothing.
            ToastUtils.showExceptionToast(activity, error, Toast.LENGTH_LONG);
        }

    }

    @Override
    public void onError(int reqCode, int what, Throwable tr) {
    }

    private void showTeamDetail(TResResultTeamDetailData data) {
        if (data != null) {
            teamData = data;
            // The team counts as collected only for the string "1"; any other value, null
            // included, shows it as not collected.
            view.setCollected("1".equals(data.getIsCollect()));
            detailFragment.showDetail(data);
        }
    }

    public void toggleCollect() {
        if (teamData != null) {
            // This uses the id from the detail response, not the teamId passed to initTeam.
            String id = teamData.getId();
            if ("1".equals(teamData.getIsCollect())) {
                cancelCollect(id);
            } else {
                collectTeam(id);
            }
        }
    }

    public void collectTeam(String teamId) {
        RequestCallback callback = new RequestCallback("请稍候...", activity,
                100093, this);
        // true asks for collect and false in cancelCollect asks for removal. Each uses its own
        // request code so that onResult can tell the replies apart.
        apiClient.updateCollect(getUserId(), teamId, true, callback);
    }

    public void cancelCollect(String teamId) {
        RequestCallback callback = new RequestCallback("请稍候...", activity,
                100094, this);
        apiClient.updateCollect(getUserId(), teamId, false, callback);
    }

}
