/*
 * Shows a modal message box with an optional title, a content line and either one confirm button
 * or a confirm/cancel pair, all set through chained setters that each return the dialog. The
 * constructor inflates the layout, wires the buttons and calls show() itself, so every setter acts
 * on a dialog that is already on screen. A click on any button first dismisses the dialog and then
 * reports sure() or cancle() to the listener, if one was given.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.DensityUtil;

public class CommonDialog extends Dialog implements OnClickListener {
	/**
	 * Records that a cancel label was set; setSureText reads it to decide which confirm view stays
	 * visible.
	 */
	private boolean toubleButton = false;
	private TextView tvTitle, tvContent, bt_sure, bt_sure_sigle, bt_cancle;
	
	private LinearLayout llTwo;
	private CommonDialogListener listener;
	private Context context;

	public CommonDialog(Context context, CommonDialogListener listener) {
		super(context, R.style.dialog);
		this.setContentView(R.layout.dialog_common);
		this.getWindow().setLayout(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		this.context = context;
		this.listener = listener;
		initViews();
		setCanceledOnTouchOutside(false);
		show();
	}

	/**
	 * The default state has no title and only the single confirm button; the two-button row stays
	 * hidden until setCancelText runs.
	 */
	private void initViews() {
		tvTitle = (TextView) findViewById(R.id.tv_title);
		tvContent = (TextView) findViewById(R.id.tv_content);
		llTwo = (LinearLayout) findViewById(R.id.ll_two);
		bt_sure = (TextView) findViewById(R.id.bt_sure);
		bt_sure_sigle = (TextView) findViewById(R.id.bt_sure_sigle);
		bt_cancle = (TextView) findViewById(R.id.bt_cancle);
		
		setTitleVisible(false);
		llTwo.setVisibility(View.GONE);
		bt_sure_sigle.setVisibility(View.VISIBLE);
		
		bt_sure.setOnClickListener(this);
		bt_sure_sigle.setOnClickListener(this);
		bt_cancle.setOnClickListener(this);
	}

	public CommonDialog setTitleText(String title) {
		this.setTitleVisible(true);
		tvTitle.setText(title);
		return this;
	}
	
	/**
	 * With the title shown the content gets a 50 dp minimum height, and without it 80 dp,
	 * converted to pixels for this screen.
	 */
	public CommonDialog setTitleVisible(boolean isShow) {
		if (isShow) {
			tvTitle.setVisibility(View.VISIBLE);
			tvContent.setMinHeight(DensityUtil.dip2px(context, 50));
			
		} else {
			tvTitle.setVisibility(View.GONE);
			tvContent.setMinHeight(DensityUtil.dip2px(context, 80));
		}
		return this;
	}

	public CommonDialog setContentText(String content) {
		tvContent.setText(content);
		return this;
	}

	/**
	 * Switches to two-button mode for good, because no setter clears the flag.
	 */
	public CommonDialog setCancelText(String cancle) {
		toubleButton = true;
		llTwo.setVisibility(View.VISIBLE);
		bt_cancle.setText(cancle);
		bt_sure_sigle.setVisibility(View.GONE);
		return this;
	}

	/**
	 * Both confirm views get the label, so it is right in either mode; visibility is then
	 * reapplied from toubleButton, so setSureText before or after setCancelText both end with the
	 * pair shown.
	 */
	public CommonDialog setSureText(String sure) {
		bt_sure.setText(sure);
		bt_sure_sigle.setText(sure);
		if (toubleButton) {
			llTwo.setVisibility(View.VISIBLE);
			bt_sure_sigle.setVisibility(View.GONE);
		} else {
			llTwo.setVisibility(View.GONE);
			bt_sure_sigle.setVisibility(View.VISIBLE);
		}
		return this;
	}

	public CommonDialog setTitleColor(int color) {
		tvTitle.setTextColor(color);
		return this;
	}

	public CommonDialog setContentColor(int color) {
		tvContent.setTextColor(color);
		return this;
	}
	
	/**
	 * Sizes are applied in dip units, not sp, so they do not follow the system font scale.
	 */
	public CommonDialog setTitleSize(float titleSize) {
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleSize);
		return this;
	}

	public CommonDialog setContentSize(float contentSize) {
		tvContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize);
		return this;
	}
	
	public CommonDialog setButtonTextSize(float buttonTextSize) {
		bt_sure.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
		bt_sure_sigle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
		bt_cancle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, buttonTextSize);
		return this;
	}

	/**
	 * The dialog is dismissed before the callback runs, and clicks on any other view are ignored.
	 */
	@Override
	public void onClick(View v) {
		if (v == bt_cancle) {
			dismiss();
			if (listener != null) {
				listener.cancle();
			}
		} else if (v == bt_sure || v == bt_sure_sigle) {
			dismiss();
			if (listener != null) {
				listener.sure();
			}
		}
	}
	
	public interface CommonDialogListener {
		void cancle();
		void sure();
	}
}
