/*
 * Shows the recent matches of two teams in two lists. setHistoryData turns each team's records
 * into SituationData rows through fillList and gives each list a fresh SituationAdapter; tapping a
 * row opens SituationDetailActivity with that row, unless gameId is "3", which shows a toast
 * instead. setGameId should run before rows are tapped, and showLoading before hideLoading.
 */
package app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ScrollView;
import android.widget.Toast;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.activitys.SituationDetailActivity;
import com.peldario.lrjc.client.adapter.SituationAdapter;
import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.type.SituationData;
import com.peldario.lrjc.client.type.TResResultMatchFightingListData;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.peldario.lrjc.client.widget.MyListView;

import java.util.ArrayList;
import java.util.List;

public class SituationListPage extends BasePage {
    public SituationListPage(Activity act) {
        super(act, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_situation;
    }

    private ScrollView scrollView;

    private MyListView team1HistoryList;
    private MyListView team2HistoryList;

    /**
     * Sent to the detail screen as "game_id"; stays empty until setGameId.
     */
    private String gameId = "";

    /**
     * Rows behind each list; openMatchDetail indexes them by tapped position, so they keep the
     * order the lists show.
     */
    private ArrayList<SituationData> team1Data = new ArrayList<SituationData>();
    private ArrayList<SituationData> team2Data = new ArrayList<SituationData>();

    private SituationAdapter team1Adapter;
    private SituationAdapter team2Adapter;

    private String team1Name;
    private String team2Name;

    private WaitingDialog loadingDialog;

    @Override
    public void initViews() {

        scrollView = (ScrollView) rootView.findViewById(R.id.id_stickynavlayout_innerscrollview);
        team1HistoryList = (MyListView) rootView.findViewById(R.id.myListView1);
        team2HistoryList = (MyListView) rootView.findViewById(R.id.myListView2);
    }

    @Override
    public void initListeners() {

        team1HistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                openMatchDetail(position, true);
            }
        });

        team2HistoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                openMatchDetail(position, false);
            }
        });
    }

    public void onDestroy() {

    }

    /**
     * Team names are stored first because fillList hands both to each new adapter; a null history
     * list is skipped, leaving that team's earlier rows in place.
     */
    public void setHistoryData(List<TResResultMatchFightingListData> team1History, List<TResResultMatchFightingListData> team2History, String team1, String team2) {

        team1Name = team1;
        team2Name = team2;

        if (team1History != null) {
            fillList(true, team1History);
        }

        if (team2History != null) {
            fillList(false, team2History);
        }
    }

    /**
     * matchType true fills the first team's list, false the second; the chosen row list is cleared
     * before refilling.
     */
    public void fillList(boolean matchType, List<TResResultMatchFightingListData> data2) {

        SituationData data;

        if (matchType) {
            team1Data.clear();
        } else {
            team2Data.clear();
        }
        for (int i = 0; i < data2.size(); i++) {
            data = new SituationData();
            // Keeps characters 5 to 9 of the time, so "2016-05-01 19:30:00" gives "05-01"; a time
            // of 5 characters or fewer is kept whole.
            if (data2.get(i).getMatch_time().length() > 5) {
                data.setDate(data2.get(i).getMatch_time().substring(5, 10));
            } else {
                data.setDate(data2.get(i).getMatch_time());
            }

            // A cbf value containing ':' is spaced out, "2:1" becoming "2 : 1"; an empty value or
            // one without ':' shows "0 : 0".
            if (!StringUtils2.isEmpty(data2.get(i).getCbf()) && data2.get(i).getCbf().contains(":")) {
                data.setScore(data2.get(i).getCbf().replace(":", " : "));
            } else {
                data.setScore("0 : 0");
            }

            data.setId(data2.get(i).getId());
            data.setTeam1(data2.get(i).getAname());
            data.setUrl_team1(data2.get(i).getAimg_url());
            data.setP_head(data2.get(i).getP_head());
            data.setTeam2(data2.get(i).getBname());
            data.setUrl_team2(data2.get(i).getBimg_url());
            data.setIsOpen(false);
            if (matchType == true)
                team1Data.add(data);
            else
                team2Data.add(data);
        }
        // A new adapter is built on every call, and both adapters get both team names.
        if (matchType) {
            team1Adapter = new SituationAdapter(activity, team1Name, team2Name);

            team1Adapter.setItems(team1Data);
            team1HistoryList.setAdapter(team1Adapter);
        } else {
            team2Adapter = new SituationAdapter(activity, team1Name, team2Name);

            team2Adapter.setItems(team2Data);

            team2HistoryList.setAdapter(team2Adapter);
        }
    }

    private void openMatchDetail(int index, boolean team1) {

        // The open event is reported first, whatever the game.
        EventReporter.reportEvent(activity, "match_history_open");

        // Game id "3" only gets a long toast, and no screen opens.
        if (TextUtils.equals(gameId, "3")) {
            ToastUtils.showStyledToast(activity, "炉石传说暂不支持查看对战详情", Toast.LENGTH_LONG);
        } else {
            Intent intent = new Intent();
            intent.setClass(activity, SituationDetailActivity.class);
            intent.putExtra("game_id", gameId);
            Bundle bundle = new Bundle();
            // index is the tapped position, matching the order fillList added rows.
            if (team1) {
                bundle.putSerializable("matchData", team1Data.get(index));
            } else {
                bundle.putSerializable("matchData", team2Data.get(index));
            }
            intent.putExtras(bundle);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_no_move);
        }
    }

    public void setGameId(String id) {
        gameId = id;
    }

    public void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new WaitingDialog(activity);
        }
        loadingDialog.setMessage("请稍候");
        loadingDialog.show();
    }

    /**
     * Expects showLoading to have run, as loadingDialog is created only there.
     */
    public void hideLoading() {
        loadingDialog.dismissDialog();
    }
}
