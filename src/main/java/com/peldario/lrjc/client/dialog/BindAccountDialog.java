/*
 * Shows a full-screen, centered dialog that offers binding through QQ or WeChat, or cancelling.
 * All five tappable views, an icon and a label per platform plus a cancel icon, share the one
 * onClick handler. The handler closes the dialog and then tells the BindListener which choice was
 * made, and a platform's icon and label lead to the same callback.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class BindAccountDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private BindListener listener;

    private ImageView cancelButton;
    private ImageView qqButton;
    private ImageView weixinButton;

    private TextView qqText;
    private TextView weixinText;

    public BindAccountDialog(Context context, BindListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_yk_bind);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.listener = listener;

        bindViews();

        // A touch outside dismisses the dialog without going through onClick, so onCancel is not
        // called on that path; only the cancel icon reports a cancel to the listener.
        setCanceledOnTouchOutside(true);

    }

    private void bindViews() {

        this.cancelButton = (ImageView) this.findViewById(R.id.iv_cancel);
        this.qqButton = (ImageView) this.findViewById(R.id.iv_qq);
        this.weixinButton = (ImageView) this.findViewById(R.id.iv_weixin);

        this.qqText = (TextView) this.findViewById(R.id.tv_qq);
        this.weixinText = (TextView) this.findViewById(R.id.tv_weixin);

        this.cancelButton.setOnClickListener(this);
        this.qqButton.setOnClickListener(this);
        this.weixinButton.setOnClickListener(this);
        this.qqText.setOnClickListener(this);
        this.weixinText.setOnClickListener(this);
    }

    /**
     * Receives exactly one call per tapped choice, made after dismiss has been requested on the
     * dialog.
     */
    public interface BindListener {

        void onQqBind();

        void onWeixinBind();

        void onCancel();

    }

    @Override
    public void onClick(View v) {
        // Every branch dismisses before calling the listener, so the dialog is already closing
        // when the callback runs; ids other than the five bound views fall to default and are
        // ignored.
        switch (v.getId()) {
            case R.id.iv_cancel:
                this.dismiss();
                this.listener.onCancel();
                break;
            case R.id.iv_qq:
                this.dismiss();
                this.listener.onQqBind();
                break;
            case R.id.iv_weixin:
                this.dismiss();
                this.listener.onWeixinBind();
                break;
            case R.id.tv_qq:
                this.dismiss();
                this.listener.onQqBind();
                break;
            case R.id.tv_weixin:
                this.dismiss();
                this.listener.onWeixinBind();
                break;
            default:
                break;
        }

    }


}
