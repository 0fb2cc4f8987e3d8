/*
 * An about page that shows the app version and makes the feedback row clickable, with the page
 * itself as its click listener.
 */
package app.ui;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

/**
 * 关于页面
 */
public class AboutView extends BasePage {

    private TextView versionText;// 显示版本信息的文本控件
    private LinearLayout feedbackLayout;// 意见反馈布局
    public AboutView(Activity activity){
        super(activity,true);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViews() {
        versionText = (TextView) rootView.findViewById(R.id.tv_version);
        feedbackLayout = (LinearLayout) rootView.findViewById(R.id.ll_feedback);
    }

    @Override
    public void initListeners() {
        feedbackLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // initViews must have run first. The version name gets a V prefix, so a name of 2.0 shows
        // as V2.0.
        String versionName = com.peldario.lrjc.client.util.StatusBarUtil.getVersionName(activity);
        versionText.setText("V"+versionName);
    }
}
