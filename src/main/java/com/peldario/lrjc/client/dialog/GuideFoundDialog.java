/*
 * Shows a full-width guide image pinned to the top of the window, which the back key and outside
 * taps cannot dismiss. Tapping the image is the only way out: it notifies GuideFoundListener, if
 * one is set, and then dismisses.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;

import com.peldario.lrjc.client.R;

public class GuideFoundDialog extends Dialog implements OnClickListener {
	private Context context;
	private GuideFoundListener listener;
	private ImageView ivGuideView;

	public GuideFoundDialog(Context context, GuideFoundListener listener) {
		super(context, R.style.dialog);
		this.setContentView(R.layout.dialog_guide_found);
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.getWindow().setGravity(Gravity.TOP);
		this.context = context;
		this.listener = listener;
		ivGuideView = (ImageView) findViewById(R.id.iv_guide4);
		ivGuideView.setOnClickListener(this);
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The listener runs before dismiss, so the dialog is still showing during the callback.
		case R.id.iv_guide4:
			if (listener != null) {
				listener.onGuideClick();
			}
			dismiss();
			break;
		}
	}
	
	public interface GuideFoundListener {
		void onGuideClick();
	}
}
