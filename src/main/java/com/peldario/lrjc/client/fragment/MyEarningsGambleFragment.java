/*
 * Shows a pull-to-refresh list page in a view pager tab. onCreateView inflates the layout, creates
 * a PlainListPage presenter, puts its RefreshListView inside ll_main and starts the first load.
 * Clicks from that list are answered only for ll_net_error, which asks the presenter to reload.
 * onViewClick relies on onCreateView having set the presenter first.
 */
package com.peldario.lrjc.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.PlainListPage;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

/**
 * 描述：参与的竟猜
 * */
@SuppressLint("ValidFragment")
public class MyEarningsGambleFragment extends BaseViewPagerFragment implements OnViewClickListener{

	private RefreshListView listWidget;
	private PlainListPage presenter;
	private LinearLayout contentLayout;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_gamble_earnings, null);
		contentLayout = (LinearLayout) view.findViewById(R.id.ll_main);
		// A new presenter and list are built on every onCreateView call, so a recreated view loads
		// its data again from scratch.
		presenter = new PlainListPage(activity);
		listWidget = presenter.getListView();
		listWidget.setOnViewClickListener(this);
		contentLayout.addView(listWidget.getView());
		presenter.refresh();

		return view;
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
