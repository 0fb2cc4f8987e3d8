/*
 * Shows the posts of one topic, with a write icon in the title bar. The topic_id and topic_name
 * extras are kept, and loadTopics runs with the id. With an expired login, the write icon starts
 * LoginActivity with REQUEST_LOGIN, and a successful return replays the icon tap so
 * PublishActivity opens with the topic extras. A successful publish refreshes the topics.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.TopicPagerPresenter;

import app.ui.TitleBarPage;
import app.ui.TopicView;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;

public class TopicActivity extends BaseFragmentActivity implements OnViewClickListener {

	private TopicView topicView;
	private TopicPagerPresenter topicPresenter;
	private TitleBarPage titleBar;

	private String topicId;
	private String topicName;
	/**
	 * The two request codes let onActivityResult tell a finished publish from a finished login.
	 */
	public final int REQUEST_PUBLISH = 1000;
	public final int REQUEST_LOGIN = 1001;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		final LinearLayout layout = (LinearLayout) findViewById(R.id.ll_main);
		topicPresenter = new TopicPagerPresenter(this);
		titleBar = new TitleBarPage(this);
		topicView = topicPresenter.getTopicView();
		topicView.setClickListener(this);
		titleBar.setClickListener(this);
		layout.addView(titleBar.getRootView());
		layout.addView(topicView.getRootView());
		titleBar.setTitle("话题");
		titleBar.setRightVisible(true);
		titleBar.setRightIcon(R.mipmap.home_edit);

		topicId = intent.getStringExtra("topic_id");
		topicName = intent.getStringExtra("topic_name");

		topicPresenter.loadTopics(topicId);
	}

	@Override
	public void onViewClick(int viewId, int position) {
		Intent intent;
		switch (viewId) {
		case R.id.bt_back:
			back();
			break;
		case R.id.ib_right:
			if (topicPresenter.isLoginExpired()) {
				// Logging in goes first. The publish step runs from onActivityResult, so the user
				// does not tap again.
				startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_LOGIN);
			} else {
				intent = new Intent(this, PublishActivity.class);
				intent.putExtra("isTopic", true);
				intent.putExtra("topic_id", topicId);
				intent.putExtra("topic_name", topicName);
				startActivityForResult(intent, REQUEST_PUBLISH);
				EventReporter.reportEvent(this, "community_wirte");
			}
			// The slide-in transition is applied on both branches, after either activity has been
			// started.
			overrideSlideInTransition();
			break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_PUBLISH) {
				topicPresenter.refreshTopics();
			} else if (requestCode == REQUEST_LOGIN) {
				// The position value -1 is ignored by the ib_right branch; the replay now takes
				// the publish path because the login is valid.
				onViewClick(R.id.ib_right, -1);
			}
		}
	}
}
