/*
 * Shows a refreshable list of dynamics for one topic and keeps it in step with broadcasts about
 * likes and deleted comments. The root view is built once and reused: later onCreateView calls
 * detach it from its old parent and return it, so the presenter and the list keep their state. The
 * receiver is registered in onCreateView and unregistered in onDestroy, and it calls into the
 * presenter that the first onCreateView creates.
 */
package com.peldario.lrjc.client.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.presenter.DynamicListPresenter;

import app.ui.RefreshListView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.Permissions;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultDynamicListDataItem;

public class TopicFragment extends BaseViewPagerFragment implements
		OnViewClickListener {

	private RefreshListView listWidget;
	private LinearLayout contentLayout;
	private DynamicListPresenter presenter;
	private View rootView;
	/**
	 * When delete_comment is true, the item whose id is in comment_id is removed; any other
	 * broadcast passes the serialized dynamic in dynamic_data_new to the presenter as an update.
	 */
	private BroadcastReceiver zanReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			boolean isDelete = intent.getBooleanExtra("delete_comment", false);
			if (isDelete) {
				String id = intent.getStringExtra("comment_id");
				presenter.removeDynamic(id);
			} else {
				TResResultDynamicListDataItem dynamic = (TResResultDynamicListDataItem) intent
						.getSerializableExtra("dynamic_data_new");
				presenter.updateDynamic(dynamic);
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.activity_base, null);
			contentLayout = (LinearLayout) rootView.findViewById(R.id.ll_main);
			presenter = new DynamicListPresenter(activity);
			listWidget = presenter.getListView();
			listWidget.setOnViewClickListener(this);
			contentLayout.addView(listWidget.getView());
			// The arguments must be set, since they are used directly; isLatset falls back to true
			// when absent.
			Bundle args = getArguments();
			presenter.setTopic(args.getString("topic_id"),
					args.getBoolean("isLatset", true));
			presenter.refresh();
		} else {
			// A view can have only one parent, so the cached root is removed from its previous
			// container before it is returned again.
			ViewGroup viewGroup = (ViewGroup) rootView.getParent();
			if (viewGroup != null) {
				viewGroup.removeView(rootView);
			}
		}
		IntentFilter intentFilter = new IntentFilter(
				"com.peldario.lrjc.client.community.zan.changed");
		// Passing a permission means only senders that hold it can deliver this broadcast.
		activity.registerReceiver(zanReceiver, intentFilter, Permissions.PushPermission.JPUSH_MESSAGE, null);
		return rootView;
	}

	@Override
	public void onResume() {
		super.onResume();
		presenter.resumeRefresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		activity.unregisterReceiver(zanReceiver);
	}

	@Override
	public void onViewClick(int what, int arg1) {
		switch (what) {
		// A network error here starts a full refresh, not a reload.
		case R.id.ll_net_error:// 网络异常
			presenter.refresh();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the refreshing state on the list; it needs onCreateView to have created listWidget
	 * first.
	 */
	public void refreshList() {
		listWidget.setRefreshing(true);
	}

}
