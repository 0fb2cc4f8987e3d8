/*
 * Shows the detail of one situation inside a pager page by inflating the base layout and placing
 * the view built by a SituationSummaryPresenter into its main LinearLayout. The data and id come
 * in through the constructor but are read back from the argument Bundle when the view is created,
 * so the values are still there when the system rebuilds the fragment through the empty
 * constructor.
 */
package com.peldario.lrjc.client.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.SituationSummaryPresenter;

import app.ui.SituationSummaryPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultSituationDetailListData;

@SuppressLint("ValidFragment")
public class SituationDetailFragment extends BaseViewPagerFragment implements
		OnViewClickListener {

	private SituationSummaryPage listWidget;
	private SituationSummaryPresenter presenter;
	private LinearLayout contentLayout;
	private TResResultSituationDetailListData detailData;
	private String situationId;

	public SituationDetailFragment() {

	}

	/**
	 * Writes both values into the arguments as well as the fields, because onCreateView reads only
	 * the arguments and needs them to be set.
	 */
	public SituationDetailFragment(TResResultSituationDetailListData detailData,
			String situationId) {
		this.detailData = detailData;
		this.situationId = situationId;
		Bundle args = new Bundle();
		args.putSerializable("detailData", detailData);
		args.putString("situationId", situationId);
		setArguments(args);
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_base, null);
		contentLayout = (LinearLayout) view.findViewById(R.id.ll_main);
		// Replaces the fields with the argument values, which also covers a rebuilt fragment whose
		// fields were never set.
		detailData = (TResResultSituationDetailListData) getArguments().getSerializable("detailData");
		situationId = getArguments().getString("situationId");
		presenter = new SituationSummaryPresenter(activity, detailData,
				situationId);
		listWidget = presenter.getView();
		contentLayout.addView(listWidget.getView());
		return view;
	}

	@Override
	public void onViewClick(int what, int arg1) {
		switch (what) {
		}
	}

}
