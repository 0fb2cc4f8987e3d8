/*
 * Fills a user's profile page with their info, rank and supported teams. For a non-empty user id,
 * loadUserData sends three separate requests: user info under code 100083, supported teams under
 * 100082, and the rank through VipLevelTask. Each reply updates its own part of the page. Tapping
 * a team opens TeamDetailActivity for that team. The kept userInfo backs getUserSign, setUserSign
 * and getUserLevel, which give "" or 0 until the info reply has arrived. init must run first,
 * since it creates the page, the adapter and the team list.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.VipLevelTask;
import app.ui.PersonDataPage;

import com.peldario.lrjc.client.activitys.BaseFragmentActivity;
import com.peldario.lrjc.client.activitys.TeamDetailActivity;
import com.peldario.lrjc.client.adapter.SupportTeamAdapter;
import com.peldario.lrjc.client.error.NoDataException;
import com.peldario.lrjc.client.type.TResResultSupportTeam;
import com.peldario.lrjc.client.type.TResResultSupportTeamData;
import com.peldario.lrjc.client.type.TResResultUserInfo;
import com.peldario.lrjc.client.type.TResResultUserInfoData;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SupportTeamPresenter extends BasePresenter implements AdapterView.OnItemClickListener, ResponseListener {

    private PersonDataPage teamListView;

    private SupportTeamAdapter teamAdapter;
    private ArrayList<TResResultSupportTeamData> teams;
    private TResResultUserInfoData userInfo;

    /**
     * Chooses the default sign text that showUserInfo uses when the user has none: one text for
     * the viewer's own page and another for someone else's.
     */
    private boolean isSelf;

    public SupportTeamPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        teamListView = new PersonDataPage(activity);

        teamAdapter = new SupportTeamAdapter(activity);
        teams = new ArrayList<>();
        teamAdapter.setItems(teams);
        teamListView.setTeamAdapter(teamAdapter);
        teamListView.setTeamItemClickListener(this);
    }

    public PersonDataPage getTeamListView() {
        return teamListView;
    }

    @Override
    public void refresh() {

    }

    public void loadUserData(boolean isSelf, String userId) {
        this.isSelf = isSelf;

        if (StringUtils2.allNotEmpty(userId)) {
            requestUserInfo(userId);
            requestSupportTeams(userId);
            requestRank(userId);
        } else {
            LogUtil.log("getData", "用户id不能为空");
        }
    }

    private void requestUserInfo(String userId) {
        RequestCallback callback = new RequestCallback("请稍候...", activity, 100083, this);
        apiClient.getUserInfo(userId, callback);
    }

    private void requestSupportTeams(String userId) {
        RequestCallback callback = new RequestCallback(activity, 100082, this);
        apiClient.supportTeam(userId, callback);
    }

    private void requestRank(String userId) {
        new VipLevelTask(activity, new VipLevelTask.VipLevelListener() {

            @Override
            public void onVipLevel(String rank, String vipRank) {
                // The "未上榜" marker is shown as it is; any other rank becomes "第" + rank + "位", so
                // "12" shows "第12位". vipRank is not used here.
                if ("未上榜".equals(rank))
                    teamListView.setRanking("未上榜");
                else
                    teamListView.setRanking("第" + rank + "位");
            }
        }).requestVipLevel(false, userId);
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result != null) {
            if (requestCode == 100082) {
                showSupportTeams((TResResultSupportTeam) result);
            } else if (requestCode == 100083) {
                showUserInfo((TResResultUserInfo) result);
            }
        } else {
            // A NoDataException for the team list is silent and leaves the list empty; any other
            // failure of either request shows a toast.
            if (requestCode == 100082) {
                if (!(e instanceof NoDataException))
                    ToastUtils.showExceptionToast(activity, e, 1);
            } else {
                ToastUtils.showExceptionToast(activity, e, 1);
            }
        }
    }

    @Override
    public void onError(int arg0, int arg1, Throwable arg2) {

    }

    private void showUserInfo(TResResultUserInfo body) {
        userInfo = body.getData();
        if (userInfo != null) {
            teamListView.setLevel("VIP" + userInfo.getVipLevel());
            // getAlltotal is appended to "" so the count is shown as text.
            teamListView.setDynamic(userInfo.getAlltotal() + "");

            String userSign = userInfo.getUserSign();

            // When allNotEmpty rejects the sign, a default text replaces it for display only.
            // userInfo keeps the original value, which getUserSign returns.
            if (!StringUtils2.allNotEmpty(userSign)) {
                if (isSelf)
                    userSign = "你什么都没有留下";
                else
                    userSign = "这家伙很懒，什么都没有留下";
            }

            teamListView.setSign(userSign);
        }
    }

    private void showSupportTeams(TResResultSupportTeam body) {
        List<TResResultSupportTeamData> supportTeams = body.getData();
        // At most three teams are shown: if five are returned, only the first three are added.
        if (supportTeams.size() > 3) {
            teams.add(supportTeams.get(0));
            teams.add(supportTeams.get(1));
            teams.add(supportTeams.get(2));
        } else {
            teams.addAll(body.getData());
        }
        teamAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        TResResultSupportTeamData itemData = teams.get(position);
        Intent intent = new Intent(activity, TeamDetailActivity.class);
        intent.putExtra("game_id", itemData.getGameId());
        intent.putExtra("team_id", itemData.getId());
        intent.putExtra("team_name", itemData.getName());
        intent.putExtra("team_img", itemData.getImgUrl());
        activity.startActivity(intent);

        ((BaseFragmentActivity) activity).overrideSlideInTransition();
    }

    public String getUserSign() {
        return userInfo != null ? userInfo.getUserSign() : "";
    }

    public void setUserSign(String sign) {
        if (userInfo != null)
            userInfo.setUser_sign(sign);
    }

    public int getUserLevel() {
        // Returns the experience value, not the VIP level that showUserInfo displays.
        return userInfo != null ? userInfo.getExperience() : 0;
    }
}
