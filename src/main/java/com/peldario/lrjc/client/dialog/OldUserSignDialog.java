/*
 * Shows a fixed-size sign-in reward dialog with a coin amount and an experience amount, each drawn
 * in red after its label. The constructor fills both texts with 100 and 2 but does not display the
 * dialog; callers use showIfActive for that. Touches outside do not close it. The complete button
 * dismisses the dialog and then notifies the optional OnSignConfirmListener.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class OldUserSignDialog extends Dialog implements View.OnClickListener {

    private Button completeButton;

    private TextView coinText;

    private TextView expText;

    private OnSignConfirmListener listener;

    private Context context;

    public OldUserSignDialog(Context context, OnSignConfirmListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_old_user_sign);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.listener = listener;

        initViews();
        setCanceledOnTouchOutside(false);
        showCoinAndExp("100", "2");
    }

    /**
     * 初始化界面
     */
    private void initViews () {
        coinText = (TextView) findViewById(R.id.tv_coin);
        expText = (TextView) findViewById(R.id.tv_experience);
        completeButton = (Button) findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this);
    }


    /**
     * Only the trailing amount is colored. For coinCount "100" the text is "金币：100", six
     * characters long, so the red span runs from index 3 to 6 and the label keeps its normal
     * color.
     */
    private void showCoinAndExp (String coinCount, String expCount) {
        String coinStr = "金币：" + coinCount;
        SpannableStringBuilder coinSsb = new SpannableStringBuilder(coinStr);
        ForegroundColorSpan foregroundColorSpanBlue = new ForegroundColorSpan(Color.RED);
        coinSsb.setSpan(foregroundColorSpanBlue, coinStr.length() - coinCount.length(), coinStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        coinText.setText(coinSsb);

        String expStr = "经验：" + expCount;
        SpannableStringBuilder expSsb = new SpannableStringBuilder(expStr);
        ForegroundColorSpan foregroundColorSpanBlue2 = new ForegroundColorSpan(Color.RED);
        expSsb.setSpan(foregroundColorSpanBlue2, expStr.length() - expCount.length(), expStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        expText.setText(expSsb);
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the callback runs, and a null listener simply skips the
        // callback.
        if (v == completeButton) {
            dismiss();
            if (listener != null) {
                listener.onComplete();
            }
        }
    }


    public interface OnSignConfirmListener {

        void onComplete();
    }

    /**
     * Calls show() only while the owning Activity is not finishing, so the dialog never appears on
     * a window that is going away. The cast requires context to be an Activity.
     */
    public void showIfActive () {
        if (context != null) {
            if (! ((Activity) context).isFinishing()) {
                show();
            }
        }
    }
}
