/*
 * Shows a refreshable time-bet list in a pager page. onCreateView builds a TimeBetListPresenter
 * from the showAll argument, places its list view in the main LinearLayout of the base layout,
 * listens for clicks on it and starts the first refresh. A click on the network-error view asks
 * the presenter to reload.
 */
package com.peldario.lrjc.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.TimeBetListPresenter;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

/**
 * 描述：timeBetFragment列表
 * 
 */
@SuppressLint("ValidFragment")
public class TimeBetListFragment extends BaseViewPagerFragment implements
		OnViewClickListener {

	private RefreshListView listWidget;
	private TimeBetListPresenter presenter;
	private LinearLayout contentLayout;
	private boolean showAll = true;

	public TimeBetListFragment() {
	}

	/**
	 * Stores showAll in the arguments because onCreateView reads it from there and not from the
	 * field.
	 */
	public TimeBetListFragment(boolean showAll) {
		this.showAll = showAll;
		Bundle args = new Bundle();
		args.putBoolean("showAll", showAll);
		setArguments(args);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_base, null);
		contentLayout = (LinearLayout) view.findViewById(R.id.ll_main);
		// If no arguments were set, getArguments() returns null here, so the fragment needs the
		// constructor that takes showAll.
		showAll = getArguments().getBoolean("showAll");
		presenter = new TimeBetListPresenter(activity, showAll);
		listWidget = presenter.getListView();

		listWidget.setOnViewClickListener(this);
		contentLayout.addView(listWidget.getView());

		presenter.refresh();
		return view;
	}

	@Override
	public void onViewClick(int what, int arg1) {
		switch (what) {
		// A tap on the network-error view reloads through the presenter.
		case R.id.ll_net_error:
			presenter.reload();
			break;
		default:
			break;
		}
	}

}
