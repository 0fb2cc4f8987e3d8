/*
 * Hosts the screen for composing a post: a title bar sits above an editor view that comes from
 * PublishPresenter. The send button stays disabled until the editor reports through
 * onEditStateChanged that the draft can be submitted. Sending either publishes the text directly
 * or first uploads an image through the presenter. Pictures come from a camera capture or a
 * gallery pick; the camera target URI is kept in the saved state so it survives recreation.
 * onActivityResult resolves the returned picture into a file path on the editor, and onResume then
 * asks the editor to add it.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.presenter.PublishPresenter;

import app.ui.PublishView;
import app.ui.TitleBarPage;

import listener.EditStateListener;
import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.dialog.PhotoSelectDialog;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.net.URI;
import java.util.HashMap;
import java.util.List;

public class PublishActivity extends BaseActivity implements
		OnViewClickListener, EditStateListener,
		PhotoSelectDialog.OnPhotoSourceListener {
	private LinearLayout contentLayout;
	private TitleBarPage titleBar;
	private PublishPresenter publishPresenter;
	private PublishView publishView;
	private PhotoSelectDialog photoDialog;

	// 用户拍照
	public static final int REQUEST_CODE_CAMERA = 100;
	// 用户相册选择
	public static final int REQUEST_CODE_ALBUM = 1;

	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		this.setContentView(R.layout.activity_base);
		this.contentLayout = (LinearLayout) findViewById(R.id.ll_main);
		this.titleBar = new TitleBarPage(this);
		this.publishPresenter = new PublishPresenter(this);
		this.publishView = this.publishPresenter.getPublishView();
		// Only set when the activity is recreated; it restores the camera target written in
		// onSaveInstanceState so a capture that finished while the activity was gone can still be
		// found.
		if (b != null) {
			this.publishView.setPhotoUri((URI) b.getSerializable("photo_uri"));
		}

		// The casts choose which listener overload is registered, since this class implements both
		// interfaces.
		this.publishView.setListener((EditStateListener) this);
		this.titleBar.setListener(this);
		this.publishView.setListener((OnViewClickListener) this);

		this.contentLayout.addView(this.titleBar.getView());
		this.contentLayout.addView(this.publishView.getView());

		// intent is the launching intent held by BaseActivity; the topic fields go into the draft,
		// and isTopic only switches the title between the two literals.
		String topic_id = intent.getStringExtra("topic_id");
		String topic_name = intent.getStringExtra("topic_name");
		boolean isTopic = intent.getBooleanExtra("isTopic", false);
		this.titleBar.setUpdateVisible(true);
		this.titleBar.setTitle(isTopic ? "话题动态" : "发表动态");
		this.titleBar.setUpdateText("发送");
		// Send starts disabled; onEditStateChanged turns it on and off as the editor content
		// changes.
		this.titleBar.setUpdateEnabled(false);
		this.titleBar.setBackText("取消");
		this.publishPresenter.setDraft(topic_id, topic_name, isTopic);

		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * VIEW点击事件回调处理
	 * 
	 * @param id
	 * @param index
	 */
	@Override
	public void onViewClick(int id, int index) {
		CommonDialog mDialog;
		switch (id) {
		case R.id.bt_back:
			// Leaving with submittable content asks for confirmation first; sure() goes back and
			// cancle() keeps the user on the page.
			if (this.publishView.isSubmittable()) {
				mDialog = new CommonDialog(PublishActivity.this,
						new CommonDialog.CommonDialogListener() {

							@Override
							public void sure() {
								back();
							}

							@Override
							public void cancle() {

							}
						});
				mDialog.setTitleText("提示").setContentText("确认退出编辑").setSureText("确认")
						.setCancelText("我再看看");
			} else {
				back();
			}
			break;
		case R.id.bt_update:
			// 提交
			List<?> list = this.publishView.getImageList();
			// With exactly one entry in the image list, the text must be non-empty and is
			// published directly. With any other count, the bitmap stored under itemImage in entry
			// 0 is uploaded instead. Both paths report the same event.
			if (list.size() == 1) {
				String content = this.publishView.getContent();
				if (StringUtils2.isEmpty(content)) {
					ToastUtils.showStyledToast(this,
							"亲，你神马也木有输入啊", 1);
					return;
				}

				this.publishView.showLoading();

				this.publishPresenter.publish();

				// 事件统计
				EventReporter.reportEvent(this, "community_wirte_send");
			} else {
				this.publishView.showLoading();
				this.publishPresenter.uploadImage((Bitmap) ((HashMap<?, ?>) this.publishView
						.getImageList().get(0)).get("itemImage"));

				// 事件统计
				EventReporter.reportEvent(this, "community_wirte_send");
			}
			break;
		case R.id.select_picture:
			// Created on first use and reused afterwards; this activity receives the camera or
			// gallery choice.
			if (this.photoDialog == null) {
				this.photoDialog = new PhotoSelectDialog(this, this);
			}
			photoDialog.showWithAnimation();
			break;
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putSerializable("photo_uri", this.publishView.getPhotoUri());
	}

	/**
	 * Activity onActivityResult回调处理
	 * 
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// -1 is Activity.RESULT_OK, and 1 and 100 match REQUEST_CODE_ALBUM and
		// REQUEST_CODE_CAMERA. A gallery pick returns its URI in data, while a camera capture is
		// read back from the URI the editor launched the camera with.
		if (resultCode == -1 && requestCode == 1) {
			showSelectedImage(data.getData());
		} else if (resultCode == -1 && requestCode == 100) {
			showSelectedImage(Uri.parse("" + this.publishView.getPhotoUri()));
		}
	}

	/** 解析图片路径并交给编辑视图 */
	private void showSelectedImage(Uri uri) {
		// URIs with an authority, such as content URIs from the gallery, are resolved through the
		// _data column of the first row of a content resolver query; if the query returns no
		// cursor, nothing is set. URIs without an authority use their path as the file path.
		if (!StringUtils2.isEmpty(uri.getAuthority())) {
			Cursor cursor = getContentResolver().query(uri,
					new String[] { "_data" }, null, null, null);
			if (cursor != null) {
				cursor.moveToFirst();
				String str = cursor.getString(cursor.getColumnIndex("_data"));
				this.publishView.setImagePath(str);
			}
		} else if (uri != null) {
			this.publishView.setImagePath(uri.getPath());
		}
	}

	/**
	 * Runs after onActivityResult, so a path set by showSelectedImage is added to the editor when
	 * the activity returns to the front.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// 加入图片（支持重新进入时）
		this.publishView.addImage();
	}

	@Override
	public void onEditStateChanged(boolean isSubmitEnabled) {
		this.titleBar.setUpdateEnabled(isSubmitEnabled);
	}

	@Override
	public void onCameraSelected() {
		this.publishView.launchCamera();

	}

	@Override
	public void onSelectPhotoSelected() {
		// Request code 1 is REQUEST_CODE_ALBUM, the value onActivityResult checks for gallery
		// picks.
		startActivityForResult(new Intent("android.intent.action.PICK",
				android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI),
				1);
	}
}
