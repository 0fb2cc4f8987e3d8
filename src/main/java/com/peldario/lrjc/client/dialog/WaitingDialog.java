/*
 * Wraps a plain Dialog that shows a loading layout with a message line, which starts with a fixed
 * loading text. The dialog can be cancelled with back but not by an outside touch. show refuses to
 * display it once the owning Activity is finishing, and dismissDialog closes it only if it is
 * showing.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class WaitingDialog {

    private Dialog dialog = null;
    private TextView messageView;
    private Context context;


    /**
     * style selects the Dialog theme; the window background is made transparent so only the
     * layout's own drawing is visible.
     */
    public WaitingDialog(Context context, int style) {
        this.context = context;
        if (null == dialog) {
            dialog = new Dialog(context, style);
        }

        dialog.setContentView(R.layout.dialog_waitting);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(
                android.R.color.transparent);

        messageView = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        messageView.setText("加载中...");
    }

    public WaitingDialog(Context context) {
        this(context, R.style.progress_dialog);
        // The two-argument constructor also stores the context.
        this.context = context;
    }

    public void setMessage(String message) {
        // Looks the text view up again if it is missing before setting the message; an empty
        // message here makes the next show hide the text line.
        if (null == messageView) {
            messageView = (TextView) dialog.findViewById(R.id.id_tv_loadingmsg);
        }
        messageView.setText(message);
    }

    public void show() {
        if (try2showDialog()) {
            if (null != messageView) {
                // An empty message hides the text line, leaving only the rest of the loading
                // layout on screen.
                if (TextUtils.equals(messageView.getText().toString(), "") ||
                        TextUtils.equals(messageView.getText().toString(), null)) {
                    messageView.setVisibility(View.GONE);
                }
            }
            dialog.show();
        }
    }

    private boolean try2showDialog() {
        boolean show = false;
        // Shows only when context is set and, taken as an Activity, is not finishing, since adding
        // a dialog window for a finishing Activity can fail with a bad window token.
        if (context != null && !((Activity) context).isFinishing()) {
            show = true;
        }
        return show;
    }

    public void dismissDialog() {
        // Does nothing when the dialog is not showing, so repeated calls have no effect.
        if (dialog != null)
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dialog.setOnDismissListener(listener);
    }

}
