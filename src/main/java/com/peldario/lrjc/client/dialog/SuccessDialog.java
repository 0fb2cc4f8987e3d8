/*
 * Shows a fixed-size success message with a share action and a close icon. The dialog ignores back
 * and outside taps, so one of those two controls must be used. Callers set the message and share
 * text after construction and display it with showIfActive. Both actions dismiss first and then
 * call the matching method on the optional OnSuccessActionListener.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class SuccessDialog extends Dialog implements View.OnClickListener {

    private TextView messageText;

    private TextView shareText;

    private ImageView closeIcon;

    private Context context;

    private View lineView;

    private OnSuccessActionListener listener;



    public SuccessDialog(Context context, OnSuccessActionListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_success);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.listener = listener;
        initViews();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }



    @Override
    public void onClick(View v) {
        // Branches on view id; the ids are the same ones initViews looks up and registers,
        // including the iv_cancle spelling.
        switch (v.getId()) {
            case R.id.tv_share: // 去分享
                dismiss();
                if (listener != null) {
                    listener.onShareClick();
                }
                break;
            case R.id.iv_cancle: // 关闭
                dismiss();
                if (listener != null) {
                    listener.onCloseClick();
                }
                break;
        }
    }


    /**
     * 初始化界面
     */
    private void initViews() {
        lineView = findViewById(R.id.view_line);
        messageText = (TextView) findViewById(R.id.tv_message);
        shareText = (TextView) findViewById(R.id.tv_share);
        closeIcon = (ImageView) findViewById(R.id.iv_cancle);

        closeIcon.setOnClickListener(this);
        shareText.setOnClickListener(this);
    }


    /**
     * 设置展示的文字
     * @param message 展示的文字
     */
    public void setMessage(String message) {
        messageText.setText(message);
    }


    /**
     * 设置分享的富文本
     * @param ssb 富文本
     */
    public void setShareSpannable(SpannableStringBuilder ssb) {
        // setShareSpannable and setShareText write to the same view, so whichever is called last
        // sets the share text.
        shareText.setText(ssb);
    }


    /**
     * 设置分享文案
     * @param text 分享
     */
    public void setShareText (String text) {
        shareText.setText(text);
    }


    public interface OnSuccessActionListener {

        // 点击分享
        void onShareClick();

        // 点击关闭
        void onCloseClick();
    }


    /**
     * Skips showing when the Activity behind context is finishing. The cast requires context to be
     * an Activity.
     */
    public void showIfActive () {
        if (context != null) {
            if (! ((Activity) context).isFinishing()) {
                show();
            }
        }
    }
}
