/*
 * Collects user feedback in FeedbackPage and submits it through FeedbackPresenter. The title bar's
 * update button is relabelled as send and starts disabled; the form reports through
 * EditStateListener whether its input can be sent, and that flag enables or disables the button.
 * Both the title-bar button and the form's own send button call submit.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.FeedbackPresenter;

import app.ui.FeedbackPage;
import app.ui.TitleBarPage;

import listener.EditStateListener;
import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;

public class FeedbackActivity extends BaseActivity implements OnViewClickListener,
		EditStateListener {
	private TitleBarPage titleBar;
	private FeedbackPage formView;

	private FeedbackPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		LinearLayout mainLayout = (LinearLayout) findViewById(R.id.ll_main);

		presenter = new FeedbackPresenter(this);
		titleBar = new TitleBarPage(this);
		formView = presenter.getView();

		formView.setEditStateListener(this);
		formView.setListener(this);
		titleBar.setListener(this);

		mainLayout.addView(titleBar.getView());
		mainLayout.addView(formView.getView());
		titleBar.setTitle("意见反馈");
		// The send button starts disabled and onEditStateChanged turns it on as the form becomes
		// valid.
		titleBar.setUpdateVisible(true);
		titleBar.setUpdateEnabled(false);
		titleBar.setUpdateText("发送");
	}

	@Override
	public void onViewClick(int id, int position) {
		switch (id) {
		case R.id.bt_back:
			back();
			break;
		case R.id.bt_update:
		case R.id.bt_send: // the form's own send button
			presenter.submit();
			break;
		default:
			break;
		}
	}

	@Override
	public void onEditStateChanged(boolean enabled) {
		// The title-bar send button follows the form's state directly, so it is enabled only while
		// the form last reported true.
		titleBar.setUpdateEnabled(enabled);
	}
}
