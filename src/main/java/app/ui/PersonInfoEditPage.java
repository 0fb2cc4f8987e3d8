/*
 * Edits either the nickname or the signature on one screen, with setEditMode choosing which layout
 * shows. Both fields have text watchers that report to the EditStateListener whether the field is
 * non-empty. The signature watcher also updates a counter of the form n/20. setStateListener must
 * run before any text changes, including those made by setNickName and setSign, because the
 * watchers call the listener directly.
 */
package app.ui;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.StringUtils2;

import listener.EditStateListener;

/**
 * 我的信息修改界面(昵称修改，个性签名修改)
 */

public class PersonInfoEditPage extends BasePage {

    private LinearLayout nickLayout;
    private EditText nickEdit;
    private ImageView clearButton;
    private LinearLayout signLayout;
    private EditText signEdit;
    private TextView limitText;
    /**
     * Receives true while the edited field holds any character and false when it is emptied.
     */
    private EditStateListener stateListener;

    public PersonInfoEditPage(Activity a) {
        super(a, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info_change;
    }

    @Override
    public void initViews() {
        nickLayout = rootView.findViewById(R.id.ll_nick_name);
        nickEdit = rootView.findViewById(R.id.et_nick_name);
        clearButton = rootView.findViewById(R.id.iv_clean);
        signLayout = rootView.findViewById(R.id.ll_sign);
        signEdit = rootView.findViewById(R.id.et_sign);
        limitText = rootView.findViewById(R.id.tv_input_limit);
    }

    @Override
    public void initListeners() {
        clearButton.setOnClickListener(this);
        nickLayout.setOnClickListener(this);
        signLayout.setOnClickListener(this);
        signEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts untrimmed characters, so two spaces show 2/20 and report true even though
                // getSign then returns an empty string.
                String str = s.toString();
                int length = str.length();
                limitText.setText(length + "/20");
                if (length == 0)
                    stateListener.onEditStateChanged(false);
                else
                    stateListener.onEditStateChanged(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        nickEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                int length = str.length();
                if (length == 0)
                    stateListener.onEditStateChanged(false);
                else
                    stateListener.onEditStateChanged(true);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData() {
    }

    /**
     * Exactly one of the two layouts is visible.
     */
    public void setEditMode(boolean isNickName) {
        nickLayout.setVisibility(isNickName ? View.VISIBLE : View.GONE);
        signLayout.setVisibility(isNickName ? View.GONE : View.VISIBLE);
    }

    public void setNickName(String nickName) {
        // setText fires the nickname watcher. The cursor then goes to the end, e.g. "Tom" puts it
        // at 3, or to 0 when StringUtils2.allNotEmpty rejects the value.
        nickEdit.setText(nickName);
        nickEdit.setSelection(StringUtils2.allNotEmpty(nickName) ? nickName.length() : 0);
    }

    public void setSign(String sign) {
        signEdit.setText(sign);
        signEdit.setSelection(StringUtils2.allNotEmpty(sign) ? sign.length() : 0);
    }

    public String getNickName() {
        // Trimmed, so the result can be shorter than the length the watcher reported.
        return nickEdit.getText().toString().trim();
    }

    public String getSign() {
        return signEdit.getText().toString().trim();
    }

    @Override
    public void onClick(View v) {
        // Clearing the nickname fires its watcher, which reports false. Every other view goes to
        // the inherited handler.
        if (v == clearButton)
            nickEdit.setText("");
        else
            super.onClick(v);
    }

    public void setStateListener(EditStateListener editStateListener) {
        this.stateListener = editStateListener;
    }

}
