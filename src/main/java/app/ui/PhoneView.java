/*
 * Collects the phone, code and password input as trimmed text for the caller. The caller drives
 * the code button. It disables the button with setSendEnabled(false), feeds showCountdown the
 * seconds left, then re-enables the button, which restores the original label. confirmCode moves
 * focus on to the password field, and hideInput closes the keyboard.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

/**
 * 手机号、验证码、密码输入页（绑定手机号与找回密码共用）。获取验证码与完成按钮经BasePage回调，
 * 验证码输入框的完成键交给PhoneViewListener。
 */
public class PhoneView extends BasePage {

    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText passwordEdit;
    private TextView obtainCodeText;
    private Button completeButton;
    /**
     * May stay null; the code field's editor action is then consumed with no effect.
     */
    private PhoneViewListener phoneListener;

    public PhoneView(Activity activity) {
        super(activity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void bindViews() {
        phoneEdit = (EditText) rootView.findViewById(R.id.et_phone);
        codeEdit = (EditText) rootView.findViewById(R.id.et_code);
        passwordEdit = (EditText) rootView.findViewById(R.id.et_password);
        obtainCodeText = (TextView) rootView.findViewById(R.id.tv_obtain_code);
        completeButton = (Button) rootView.findViewById(R.id.btn_complete);
    }

    @Override
    public void setListeners() {
        obtainCodeText.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (phoneListener != null) {
                    phoneListener.onSubmit();
                }
                // Returns true for every editor action, so the keyboard's default action never
                // runs for the code field.
                return true;
            }
        });
    }

    public void setListener(PhoneViewListener listener) {
        this.phoneListener = listener;
    }

    public String getPhone() {
        // Trimmed, so input of spaces only comes back empty.
        return phoneEdit.getText().toString().trim();
    }

    public String getCode() {
        return codeEdit.getText().toString().trim();
    }

    public String getPassword() {
        return passwordEdit.getText().toString().trim();
    }

    /** 获取验证码按钮是否可点，可点时恢复原文字 */
    public void setSendEnabled(boolean enabled) {
        obtainCodeText.setEnabled(enabled);
        if (enabled) {
            obtainCodeText.setText(R.string.obtain_code);
        }
    }

    /** 重发倒计时 */
    public void showCountdown(int seconds) {
        // Example: 30 gives "30秒后重发"; the text stays until setSendEnabled(true) resets it.
        obtainCodeText.setText(seconds + "秒后重发");
    }

    public IBinder getInputToken() {
        return phoneEdit.getWindowToken();
    }

    /** 验证码已输入完整，转到密码输入 */
    public void confirmCode() {
        passwordEdit.requestFocus();
    }

    public void hideInput() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // Uses the code field's window token with flags 0; any view in the same window would
        // serve.
        imm.hideSoftInputFromWindow(codeEdit.getWindowToken(), 0);
    }

    public interface PhoneViewListener {
        void onSubmit();
    }
}
