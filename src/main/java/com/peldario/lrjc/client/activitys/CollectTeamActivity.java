/*
 * Lists collected teams for the game and area given in the launching Intent. The title bar and
 * list are rebuilt and the list reloaded on every onResume, so the page refreshes each time it
 * returns to the foreground. The network-error view retries the load with the same ids.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import app.presenter.TeamListPresenter;

import app.ui.RefreshListView;
import app.ui.TitleBarPage;

import com.peldario.lrjc.client.R;

/**
* @ClassName: CollectTeamActivity
* @Description:收藏战队页面
*/
public class CollectTeamActivity extends BaseActivity implements OnViewClickListener {
    private TeamListPresenter teamPresenter;
    private RefreshListView listPresenter;
    private TitleBarPage footerPresenter;
    private LinearLayout contentLayout;
    private String gameId = "";
    private String areaId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when an extra is absent, replacing the field defaults.
        gameId = intent.getStringExtra("game_id");
        areaId = intent.getStringExtra("area_id");
        setContentView(R.layout.activity_main);
        contentLayout = (LinearLayout) findViewById(R.id.ll_main);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new presenter is built on each resume, replacing the previous one.
        teamPresenter = new TeamListPresenter(this, gameId);
        listPresenter = teamPresenter.getTeamListView();
        footerPresenter = new TitleBarPage(this);
        // Clears the previous resume's views so the new ones are not added after them.
        contentLayout.removeAllViews();
        contentLayout.addView(footerPresenter.getView());
        contentLayout.addView(listPresenter.getView());
        footerPresenter.setListener(this);
        listPresenter.setListener(this);
        teamPresenter.loadTeamList(gameId, areaId);
    }

    @Override
    public void onViewClick(int vId, int position) {
        switch (vId) {
            case R.id.bt_back:
                back();
                break;
            case R.id.ll_net_error:
                teamPresenter.loadTeamList(gameId, areaId);
                break;
            default:
                break;

        }
    }
}
