/*
 * Shows one team's details under a title bar. onCreate stacks the title bar and the presenter's
 * page into ll_main, then passes the game id, team id, name and image extras to initTeam.
 * Collecting needs a valid login. When it has expired, LoginActivity starts with request 1111, and
 * a successful return reloads the team detail through requestTeamDetail. Otherwise toggleCollect
 * runs directly.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TeamDetailPresenter;

import app.ui.TeamDetailPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class TeamDetailActivity extends BaseFragmentActivity implements OnViewClickListener {

	private TeamDetailPage teamView;
	private TeamDetailPresenter teamPresenter;
	private TitleBarPage titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_main);
		teamPresenter = new TeamDetailPresenter(this);
		titleBar = new TitleBarPage(this);
		teamView = teamPresenter.getView();
		teamView.setClickListener(this);
		titleBar.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(teamView.getRootView());
		titleBar.setTitle("战队详情");

		// game_id falls back to 1 when the extra is absent; the string extras are null when absent
		// and are passed on unchanged.
		int gameId = intent.getIntExtra("game_id", 1);
		String teamId = intent.getStringExtra("team_id");
		String teamName = intent.getStringExtra("team_name");
		String teamImg = intent.getStringExtra("team_img");
		teamPresenter.initTeam(gameId, teamId, teamName, teamImg);
	}

	@Override
	public void onViewClick(int viewId, int position) {
		switch (viewId) {
		case R.id.bt_back:
			back();
			break;
		case R.id.btn_collection:
			// Only the login check is done here; after a login the collect toggle is not replayed,
			// the detail is only reloaded.
			if (teamPresenter.isLoginExpired()) {
				Intent intent = new Intent(this, LoginActivity.class);
				startActivityForResult(intent, 1111);
				overrideSlideInTransition();
			} else {
				teamPresenter.toggleCollect();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK with request 1111 reloads; a cancelled login leaves the page as it was.
		switch (resultCode) {
		case RESULT_OK:
			switch (requestCode) {
			case 1111:
				teamPresenter.requestTeamDetail();
				break;
			}
			break;
		}
	}
}
