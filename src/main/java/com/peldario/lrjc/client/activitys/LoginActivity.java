/*
 * Builds the login screen from a title bar and a login page stacked in ll_main, and routes their
 * clicks to the LoginPresenter for WeChat, QQ, session or phone login. The title bar's
 * forgot-password button appears only when the presenter reports a saved username. The isFirst
 * extra is read once at creation and used twice: it is passed to the presenter, and on back it
 * decides between opening HomeActivity with an update flag and a plain return.
 */
package com.peldario.lrjc.client.activitys;

import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.LoginPresenter;

import app.ui.LoginPage;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;

public class LoginActivity extends BaseActivity implements OnViewClickListener {
    
    private TitleBarPage titleBar;
    private LoginPresenter loginPresenter;
    private LoginPage thirdPartyLoginPresenter;
    private LinearLayout mainLayout;
    /**
     * Copied from the launching intent's isFirst extra in onCreate; stays false when the extra is
     * absent.
     */
    private boolean isFirst = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        titleBar  = new TitleBarPage(this);
        
        loginPresenter = new LoginPresenter(this);
        thirdPartyLoginPresenter = loginPresenter.getLoginForm();
        titleBar.setViewClickListener(this);
        // Both views report to this activity, so onViewClick receives title-bar and login-page
        // clicks through one switch.
        thirdPartyLoginPresenter.setViewClickListener(this);
        
        mainLayout.addView(titleBar.getView());
        mainLayout.addView(thirdPartyLoginPresenter.getView());
        
        // The forgot-password entry in the title bar is shown only when the presenter says a
        // username is already saved.
        titleBar.setUpdateVisible(loginPresenter.isUsernameSaved());
        titleBar.setTitle("登录");
        titleBar.setUpdateText("忘记密码");
        
        // The default is false, so without the extra, back behaves as an ordinary return.
        isFirst = intent.getBooleanExtra("isFirst", false);
        loginPresenter.setUpdateRequired(isFirst);

    }

    @Override
    public void onViewClick(int view, int id) {
        // The first argument carries the clicked view's id; the second is not used here.
        switch (view) {
            case R.id.ll_weixin_login:
                loginPresenter.loginWithWeChat(); 
                EventReporter.reportEvent(this, "wechat_login");
                break;
            case R.id.ll_qq_login:
                loginPresenter.loginWithQQ();
                break;
            case R.id.ll_yk_login:
                loginPresenter.loginWithSession();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, HelpTypeActivity.class);
                intent.putExtra("type", "user_agreement");
                startActivity(intent);
                overrideSlideInTransition();
                break;
            case R.id.bt_login:
                loginPresenter.loginWithPhone();
                break;
            case R.id.bt_back:
                // When opened with isFirst, back starts HomeActivity with update=true and finishes
                // this screen instead of calling back(), so the login screen does not stay on the
                // stack.
                if(isFirst){
                    Intent homeActivity = new Intent(this, HomeActivity.class);
                    homeActivity.putExtra("update", true);
                    startActivity(homeActivity);
                    overrideSlideInTransition();
                    finish();
                }else{
                    back();
                }
                break;
            case R.id.bt_update:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                overrideSlideInTransition();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so any loading indicator the presenter is showing is hidden
        // when the screen comes back to the front.
        loginPresenter.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the login page's GIF animation once the activity is torn down.
        thirdPartyLoginPresenter.stopGif();
    }

}
