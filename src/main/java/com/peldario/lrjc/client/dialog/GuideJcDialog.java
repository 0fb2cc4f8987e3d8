/*
 * Shows a two-image guide pinned to the top of the window, which the back key and outside taps
 * cannot dismiss. Only the second image responds: it reports to GuideJcListener, if one is set,
 * and then dismisses. On large screens the first image is resized before show() so it spans the
 * screen.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;

public class GuideJcDialog extends Dialog implements OnClickListener {
	private Context context;
	private GuideJcListener listener;
	private ImageView ivGuideView1, ivGuideView2;

	public GuideJcDialog(Context context, GuideJcListener listener) {
		super(context, R.style.dialog);
		this.setContentView(R.layout.dialog_guide_jc);
		this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.getWindow().setGravity(Gravity.TOP);
		this.context = context;
		this.listener = listener;
		ivGuideView1 = (ImageView) findViewById(R.id.iv_guide2);
		ivGuideView2 = (ImageView) findViewById(R.id.iv_guide3);
		ivGuideView2.setOnClickListener(this);
		if(DensityUtil.isLargeScreen(context)){
			// The cast requires the image's parent in the layout to be a RelativeLayout; FIT_XY
			// stretches the picture to exactly the screen width by 180 dp, placed 175 dp from the
			// top.
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivGuideView1.getLayoutParams();
			ivGuideView1.setScaleType(ScaleType.FIT_XY);
			params.width = DensityUtil.getScreenWidth(context);
			params.height = DensityUtil.dip2px(context, 180);
			params.topMargin = DensityUtil.dip2px(context, 175);
			ivGuideView1.setLayoutParams(params);
		}
		setCanceledOnTouchOutside(false);
		setCancelable(false);
		show();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_guide3:
			if (listener != null) {
				listener.onGuideClick();
			}
			dismiss();
			break;
		}
	}
	
	public interface GuideJcListener {
		void onGuideClick();
	}
}
