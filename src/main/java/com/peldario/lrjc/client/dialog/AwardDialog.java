/*
 * Shows a dialog with a message string and one button. The constructor builds it and shows it at
 * once. Pressing the button calls the listener's onGet and then dismisses the dialog.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

/**
 * 奖励弹窗
 */
public class AwardDialog extends Dialog implements View.OnClickListener {

    private TextView messageView;
    private Button getButton;

    private Context context;
    private OnAwardGetListener listener;

    public AwardDialog(Context context, String currentStep, OnAwardGetListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_award);
        getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // The system-alert window type puts the dialog in a system-level layer above ordinary
        // application windows.
        getWindow().setType(android.view.WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        this.context = context;
        this.listener = listener;
        messageView = (TextView) findViewById(R.id.tv_message);
        getButton = (Button) findViewById(R.id.bt_get);
        getButton.setOnClickListener(this);
        messageView.setText(currentStep);
        // Outside touches do not close the dialog, so the button is the intended way to leave it.
        this.setCanceledOnTouchOutside(false);
        show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_get:
                // With a null listener the button does nothing and the dialog stays open, because
                // dismiss is inside this check.
                if (listener != null) {
                    listener.onGet();
                    this.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public interface OnAwardGetListener {
        void onGet();
    }
    
}
