/*
 * Resets a forgotten password by phone: PhoneBindPage sends the verification code and runs the
 * reset, and PhoneView supplies the phone, code and password the user typed. The fields are
 * checked in a fixed order before anything is sent, and only the first failing check shows its
 * toast. onDestroy stops the presenter's countdown before the activity is destroyed.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import app.presenter.PhoneBindPage;

import app.ui.PhoneView;
import app.ui.TitleBarPage;

import listener.OnViewClickListener;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.ValidateUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

public class ForgetPasswordActivity extends BaseActivity implements OnViewClickListener {
    private TitleBarPage titleBar;
    private PhoneView formView;
    private LinearLayout mainLayout;

    private PhoneBindPage presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mainLayout = (LinearLayout) findViewById(R.id.ll_main);
        presenter = new PhoneBindPage(this);
        formView = presenter.getPhoneView();

        titleBar = new TitleBarPage(this);
        formView.setListener(this);
        titleBar.setListener(this);
        titleBar.setTitle("忘记密码");

        mainLayout.addView(titleBar.getView());
        mainLayout.addView(formView.getView());
    }

    @Override
    public void onViewClick(int id, int position) {
        switch (id) {
            case R.id.tv_obtain_code:
                // Requests a verification code for the number in the form; the argument is passed
                // to the presenter as is.
                presenter.sendCode("1");
                break;
            case R.id.btn_complete:
                // Checks run in this order: code of at least 4 characters, password of 6 to 12
                // characters, then the phone format. A code "123" therefore shows the code error
                // even when the password is also wrong.
                if (!StringUtils2.isEmpty(formView.getCode()) && formView.getCode().length() >= 4) {
                    if (!StringUtils2.isEmpty(formView.getPassword()) && formView.getPassword().length() >= 6 && formView.getPassword().length() <= 12) {
                        if (ValidateUtils.isMobile(formView.getPhone())) {
                            // The reset is sent only after all three checks pass, using the values
                            // read from the form.
                            presenter.resetPassword(formView.getPhone(), formView.getCode(), formView.getPassword());
                        } else {
                            ToastUtils.showStyledToast(this, "手机号格式有误", 1);
                        }
                    } else {
                        ToastUtils.showStyledToast(this, "密码格式有误", 1);
                    }
                } else {
                    ToastUtils.showStyledToast(this, "验证码格式有误", 1);
                }
                break;
            case R.id.bt_back:
                back();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown before super.onDestroy so that it ends together with the screen.
        presenter.stopCountdown();
        super.onDestroy();
    }
}
