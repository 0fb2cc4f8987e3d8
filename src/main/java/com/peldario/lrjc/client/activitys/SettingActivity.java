/*
 * Settings screen: UpdatePresenter supplies the view and shows its state at creation. Clicks drive
 * update checks, the user agreement page, image cache clearing and logout. Logout waits for
 * confirmation in a dialog, then clears the stored session data in a fixed order before leaving.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.UpdatePresenter;

import app.ui.SettingView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.ToastUtils;

public class SettingActivity extends BaseActivity implements OnViewClickListener {
	private UpdatePresenter settingPresenter;
	private TitleBarPage titleBar;
	private SettingView settingView;
	
	@Override
	protected void onCreate(Bundle b) {
		super.onCreate(b);
		this.setContentView(R.layout.activity_main);

		LinearLayout contentLayout= (LinearLayout) findViewById(R.id.ll_main);
		this.settingPresenter=new UpdatePresenter(this);
		this.titleBar = new TitleBarPage(this);
		this.settingView=this.settingPresenter.getView();

		this.settingView.setListener(this);
		this.titleBar.setListener(this);

		contentLayout.addView(this.titleBar.getView());
		contentLayout.addView(this.settingView.getView());

		this.titleBar.setTitle("设置");
		this.settingPresenter.showState();
	}

	/**
	 * VIEW点击事件回调处理
	 * 
	 * @param id
	 * @param index
	 */
	@Override
	public void onViewClick(int id, int index) {
		switch (id) {
		case R.id.bt_back:
			back();
			break;
		case R.id.ll_version:
			this.settingPresenter.checkUpdate();
			break;
		case R.id.ll_agreement:
			Intent agreement=new Intent(this, HelpTypeActivity.class);
			agreement.putExtra("type", "user_agreement");
			startActivity(agreement);
			overrideSlideInTransition();	
			break;
		case R.id.ll_clean:
			// A failure while clearing is only printed, so no toast is shown in that case.
			try {
				ImageLoader.clearCache();
				ToastUtils.showToast(this, "已清除缓存");
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case R.id.bt_exit:
			CommonDialog mDialog = new CommonDialog(SettingActivity.this, new CommonDialog.CommonDialogListener() {
				@Override
				public void sure() {
					// Order on confirm: the presenter's checkLoginState runs first, then the chat
					// group id is set to an empty string, appUtils is cleared, and the online
					// preferences file is wiped. Only after all of that does the activity go back.
					settingPresenter.checkLoginState();
					SettingActivity.this.preferences.edit().putString("chat_groupid", "").commit();
					SettingActivity.this.appUtils.clear();
					SharedPreferences preference_uid = SettingActivity.this
							.getSharedPreferences("com.peldario.lrjc.client.online", Context.MODE_PRIVATE);
					preference_uid.edit().clear().commit();
					SettingActivity.this.back();
				}

				@Override
				public void cancle() {
				}
			});
			mDialog.setTitleText("提示").setContentText("确认退出登录？").setSureText("退出")
					.setCancelText("取消");
			break;
		}
	}
}
