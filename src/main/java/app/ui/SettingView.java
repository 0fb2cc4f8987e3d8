/*
 * Shows the settings entries and a version label, and sends taps on any of them as view ids
 * through BasePage.onClick to the page listener. initData fills the label with the app's version
 * name, and setUpdateHint later replaces that text with an update message, so whichever runs last
 * decides what the label shows.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StatusBarUtil;

/**
 * 设置页面
 *
 */
public class SettingView extends BasePage {

    private LinearLayout versionLayout;

    private TextView versionText;

    private LinearLayout agreementLayout;

    private LinearLayout cleanLayout;

    private Button exitButton;

    public SettingView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void bindViews() {

        versionLayout = (LinearLayout) rootView.findViewById(R.id.ll_version);

        versionText = (TextView) rootView.findViewById(R.id.tv_version);

        agreementLayout = (LinearLayout) rootView.findViewById(R.id.ll_agreement);

        cleanLayout = (LinearLayout) rootView.findViewById(R.id.ll_clean);

        exitButton = (Button) rootView.findViewById(R.id.bt_exit);

    }

    @Override
    public void setListeners() {
        // All four targets share the page as their click listener, so a receiver tells them apart
        // by view id.
        versionLayout.setOnClickListener(SettingView.this);
        agreementLayout.setOnClickListener(SettingView.this);
        cleanLayout.setOnClickListener(SettingView.this);
        exitButton.setOnClickListener(SettingView.this);

    }

    @Override
    public void initData() {
        // Runs during construction, so the label shows the version name before the owner can call
        // setUpdateHint.
        String versionName = StatusBarUtil.getVersionName(activity);
        versionText.setText(versionName);
    }


    public void setUpdateHint(boolean hasUpdate) {
        // Overwrites the version name written in initData with one of two fixed messages.
        versionText.setText(hasUpdate ? "更新最新版本" : "暂无更新");
    }

    public void setExitVisible(boolean visible) {
        // GONE removes the button from the layout instead of only hiding it.
        exitButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
