/*
 * Binds a phone number to the account. PhoneBindPage supplies the form view, the title bar is
 * added above it, and this activity handles clicks from both. The code button asks the presenter
 * to send a code. The complete button checks code, password and phone in that order before calling
 * bindPhone and reporting an event. The presenter's countdown is stopped in onDestroy.
 */
package com.peldario.lrjc.client.activitys;

import android.os.Bundle;
import android.widget.LinearLayout;

import listener.OnViewClickListener;

import app.presenter.PhoneBindPage;

import app.ui.PhoneView;
import app.ui.TitleBarPage;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.ValidateUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

public class BindPhoneNumActivity extends BaseActivity implements OnViewClickListener {
    /**
     * codePresenter is the page presenter, bindPresenter its form view and footerPresenter the
     * title bar.
     */
    private PhoneBindPage codePresenter;
    private PhoneView bindPresenter;
    private TitleBarPage footerPresenter;
    private LinearLayout contentLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    
        contentLayout = (LinearLayout) findViewById(R.id.ll_main);
        
        codePresenter = new PhoneBindPage(this);
        bindPresenter = codePresenter.getPhoneView();
        footerPresenter = new TitleBarPage(this);
    
        bindPresenter.setListener(this);
        footerPresenter.setListener(this);
    
        footerPresenter.setTitle("");

        contentLayout.addView(footerPresenter.getView());
        contentLayout.addView(bindPresenter.getView());
    }

    @Override
    public void onViewClick(int vId, int position) {
        switch (vId) {
            case R.id.bt_back:
                back();
                break;
            case R.id.tv_obtain_code:
                codePresenter.sendCode("2");// 发送验证码，类型为2
                break;
            case R.id.btn_complete:                                               // 点击完成
                // The first failing check wins: a 3-character code shows the code toast without
                // the password or phone being looked at. The password length bound is inclusive,
                // so 12 characters pass and 13 show the password toast.
                if (!StringUtils2.isEmpty(bindPresenter.getCode()) && bindPresenter.getCode().length() >= 4) {  //判断输入的 验证码 是否 为空或者长度小于4，
                    if (!StringUtils2.isEmpty(bindPresenter.getPassword()) && bindPresenter.getPassword().length() >= 6 && bindPresenter.getPassword().length() <= 12) {
                        if (ValidateUtils.isMobile(bindPresenter.getPhone())) {    //判断手机号
                            codePresenter.bindPhone(bindPresenter.getPhone(), bindPresenter.getCode(), bindPresenter.getPassword());  //绑定手机
                            // Reported whenever validation passes and bindPhone has been called.
                            EventReporter.reportEvent(this, "myTask_mobile_complete");  // 上传 事件统计
                        } else {                                                        // 手机号格式有误
                            ToastUtils.showStyledToast(this, "手机号格式有误", 1);
                        }
                    } else {
                        ToastUtils.showStyledToast(this, "密码格式有误", 1);
                    }
                } else {
                    ToastUtils.showStyledToast(this, "验证码格式有误", 1);
                }
                break;
            default:
                break;

        }
    }

    @Override
    protected void onDestroy() {
        // Asks the presenter to stop its countdown before the activity is destroyed.
        codePresenter.stopCountdown();
        super.onDestroy();
    }
}
