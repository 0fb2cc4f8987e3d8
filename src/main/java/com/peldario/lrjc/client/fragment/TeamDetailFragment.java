/*
 * Shows a team's description and player list, with showDetail as the only way data comes in.
 * showDetail stores the latest detail in lastDetail and draws it only once the view presenter
 * exists. onCreateView builds that presenter and replays lastDetail, so data given before the view
 * is created is not lost.
 */
package com.peldario.lrjc.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.ui.TeamDetailView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.adapter.TeamPersonAdapter;
import com.peldario.lrjc.client.type.TResResultTeamDetailData;
import com.peldario.lrjc.client.type.TResResultTeamDetailDataItem;

import java.util.List;

public class TeamDetailFragment extends BaseViewPagerFragment implements OnViewClickListener{

	private TeamDetailView presenter;
	private TResResultTeamDetailData lastDetail;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		presenter = new TeamDetailView(activity);
		presenter.setOnViewClickListener(this);
		showDetail(lastDetail);
		return presenter.getView();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onViewClick(int what, int arg1) {
		switch (what) {
		}
	}
	
	public void showDetail(TResResultTeamDetailData detail) {
		lastDetail = detail;
		// With a null detail or no view yet, only lastDetail is updated and nothing is drawn.
		if (detail != null && presenter != null) {
			presenter.setDescription(detail.getDescp());
			List<TResResultTeamDetailDataItem> players = detail.getTeamList();
			// A null or empty player list sets no adapter, so any adapter set earlier stays in
			// place.
			if (players != null && players.size() > 0) {
				TeamPersonAdapter adapter = new TeamPersonAdapter(activity);
				adapter.setItems(players);
				presenter.setAdapter(adapter);
			}
		}
	}
}
