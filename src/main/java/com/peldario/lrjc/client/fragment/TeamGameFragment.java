/*
 * Shows a team's recent competitions in a view pager tab, built once and cached in rootView. The
 * first onCreateView creates a TeamRecentCompetitionPresenter, adds its list to ll_main on a white
 * background, passes the team_id argument and loads. Later calls just detach the cached view from
 * its previous parent. A click on ll_net_error asks the presenter to refresh its competitions.
 */
package com.peldario.lrjc.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.TeamRecentCompetitionPresenter;

import app.ui.RefreshRecyclerView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class TeamGameFragment extends BaseViewPagerFragment implements
		OnViewClickListener {

	private TeamRecentCompetitionPresenter presenter;
	private RefreshRecyclerView listWidget;
	private LinearLayout contentLayout;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_base, null);
			contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_main);
			presenter = new TeamRecentCompetitionPresenter(activity);
			listWidget = presenter.getListView();
			listWidget.setOnViewClickListener(this);
			contentLayout.addView(listWidget.getView());
			contentLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.activity_bg_white));
			Bundle args = getArguments();
			// The team id is set before refresh so the first load is for this team; a missing
			// team_id key passes null.
			presenter.setTeamId(args.getString("team_id"));
			presenter.refresh();// 刷新数据
		} else {
			ViewGroup viewGroup = (ViewGroup) rootView.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(rootView);
			}
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewClick(int what, int arg1) {
		switch (what) {
		case R.id.ll_net_error:// 网络异常
			presenter.refreshCompetitions();
			break;
		default:
			break;
		}
	}
}
