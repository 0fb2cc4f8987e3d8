/*
 * Shows a ranking list in a view pager tab, built once and kept in rootView across later
 * onCreateView calls. The first call creates a RankingListPresenter, adds its RefreshRecyclerView
 * to ll_main, sets VIP mode from the isVip argument and loads. Later calls only detach the cached
 * view from its old parent. Clicks on ll_net_error make the presenter reload.
 */
package com.peldario.lrjc.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.RankingListPresenter;

import app.ui.RefreshRecyclerView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class RankingFragment extends BaseViewPagerFragment implements
		OnViewClickListener {
	private RefreshRecyclerView listWidget;
	private LinearLayout contentLayout;
	private RankingListPresenter presenter;
	private View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_base, null);
			contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_main);
			presenter = new RankingListPresenter(activity);
			listWidget = presenter.getRankView();
			listWidget.setOnViewClickListener(this);
			contentLayout.addView(listWidget.getView());

			Bundle args = getArguments();
			// VIP mode is set before refresh so the first load already uses it; a missing isVip
			// key means false.
			presenter.setVipMode(args.getBoolean("isVip", false));
			presenter.refresh();
		} else {
			// A view can have only one parent, so the cached view is removed from its old
			// container before the framework attaches it again.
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
		case R.id.ll_net_error:
			presenter.reload();
			break;

		default:
			break;
		}
	}

}
