/*
 * Shows a one-tap guide image pinned to the top of the screen at full width and content height.
 * The constructor both builds and shows the dialog, so creating an instance is enough to display
 * it. Back and outside touches cannot close it; only a tap on the image does, after the optional
 * GuideListener is notified.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peldario.lrjc.client.R;

public class GuideDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private GuideListener listener;

    private ImageView guideImage;

    public interface GuideListener {

        void onGuideClick();

    }

    public GuideDialog(Context context, GuideListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_guide_user);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.TOP);
        this.context = context;
        this.listener = listener;

        this.guideImage = (ImageView) this.findViewById(R.id.iv_guide2);

        this.guideImage.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        show();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.iv_guide2:
                // The listener may be null; the dialog still closes on tap either way.
                if (this.listener != null) {
                    this.listener.onGuideClick();
                }
                this.dismiss();
                break;

            default:
                break;
        }

    }


}
