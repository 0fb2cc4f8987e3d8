/*
 * Shows a seven-day sign-in calendar in which signed days are highlighted, closed through a single
 * complete button. The constructor looks up the layout, text, icon and coin views for all seven
 * days but neither marks nor displays anything. The caller then passes the streak length to
 * markSignedDays and calls showIfActive. Outside touches do not close the dialog, but the back key
 * still can because cancelable is left at its default. The complete button dismisses the dialog
 * and then notifies the optional OnSignListener.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;

public class SignDialog extends Dialog implements View.OnClickListener {

    /**
     * Background cell for day 1. The same numbered pattern runs through all seven days for the
     * layout, day text, icon and coin text fields below.
     */
    private LinearLayout dayLayout1;

    private LinearLayout dayLayout2;

    private LinearLayout dayLayout3;

    private LinearLayout dayLayout4;

    private LinearLayout dayLayout5;

    private LinearLayout dayLayout6;

    private LinearLayout dayLayout7;

    private TextView dayText1;

    private TextView dayText2;

    private TextView dayText3;

    private TextView dayText4;

    private TextView dayText5;

    private TextView dayText6;

    private TextView dayText7;


    private ImageView dayIcon1;

    private ImageView dayIcon2;

    private ImageView dayIcon3;

    private ImageView dayIcon4;

    private ImageView dayIcon5;

    private ImageView dayIcon6;

    private ImageView dayIcon7;


    private TextView coinText1;

    private TextView coinText2;

    private TextView coinText3;

    private TextView coinText4;

    private TextView coinText5;

    private TextView coinText6;

    private TextView coinText7;

    private Button completeButton;

    private OnSignListener listener;

    private Context context;

    public SignDialog(Context context, OnSignListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_sign);
        getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.listener = listener;

        initViews();
        // Only outside touches are disabled here; Dialog stays cancelable by the back key.
        setCanceledOnTouchOutside(false);
    }

    /**
     * 初始化界面
     */
    private void initViews () {
        dayLayout1 = (LinearLayout) findViewById(R.id.ll_day1);
        dayLayout2 = (LinearLayout) findViewById(R.id.ll_day2);
        dayLayout3 = (LinearLayout) findViewById(R.id.ll_day3);
        dayLayout4 = (LinearLayout) findViewById(R.id.ll_day4);
        dayLayout5 = (LinearLayout) findViewById(R.id.ll_day5);
        dayLayout6 = (LinearLayout) findViewById(R.id.ll_day6);
        dayLayout7 = (LinearLayout) findViewById(R.id.ll_day7);
        dayText1 = (TextView) findViewById(R.id.tv_day1);
        dayText2 = (TextView) findViewById(R.id.tv_day2);
        dayText3 = (TextView) findViewById(R.id.tv_day3);
        dayText4 = (TextView) findViewById(R.id.tv_day4);
        dayText5 = (TextView) findViewById(R.id.tv_day5);
        dayText6 = (TextView) findViewById(R.id.tv_day6);
        dayText7 = (TextView) findViewById(R.id.tv_day7);
        dayIcon1 = (ImageView) findViewById(R.id.iv_day1);
        dayIcon2 = (ImageView) findViewById(R.id.iv_day2);
        dayIcon3 = (ImageView) findViewById(R.id.iv_day3);
        dayIcon4 = (ImageView) findViewById(R.id.iv_day4);
        dayIcon5 = (ImageView) findViewById(R.id.iv_day5);
        dayIcon6 = (ImageView) findViewById(R.id.iv_day6);
        dayIcon7 = (ImageView) findViewById(R.id.iv_day7);
        coinText1 = (TextView) findViewById(R.id.tv_coin1);
        coinText2 = (TextView) findViewById(R.id.tv_coin2);
        coinText3 = (TextView) findViewById(R.id.tv_coin3);
        coinText4 = (TextView) findViewById(R.id.tv_coin4);
        coinText5 = (TextView) findViewById(R.id.tv_coin5);
        coinText6 = (TextView) findViewById(R.id.tv_coin6);
        coinText7 = (TextView) findViewById(R.id.tv_coin7);
        completeButton = (Button) findViewById(R.id.btn_complete);
        completeButton.setOnClickListener(this);
    }

    /**
     * 标记签到的天数
     * @param days 签到天数
     */
    public void markSignedDays (int days) {
        // Folds any count above seven back into the week by repeated subtraction, so 10 becomes 3
        // and 14 becomes 7, never 0. Zero and negative counts pass through unchanged.
        while (days > 7) {
            days = days - 7;
        }
        // No case ends in break, so control enters at the reduced day and falls through every
        // lower case: 3 highlights days 3, 2 and 1. Zero or a negative count reaches default and
        // marks nothing. Highlights are only applied, never cleared, so a later call with a
        // smaller count leaves earlier highlights in place.
        switch (days) {
            case 7:
                // Each signed day gets red day text, a red cell background, white coin text and
                // the selected icon. Day 1 sets the same four values in a different order.
                dayText7.setTextColor(Color.parseColor("#E23534"));
                dayLayout7.setBackgroundColor(Color.parseColor("#E2302F"));
                coinText7.setTextColor(Color.parseColor("#FFFFFF"));
                dayIcon7.setImageResource(R.mipmap.dialog_sign_selected);
            case 6:
                dayText6.setTextColor(Color.parseColor("#E23534"));
                dayLayout6.setBackgroundColor(Color.parseColor("#E2302F"));
                coinText6.setTextColor(Color.parseColor("#FFFFFF"));
                dayIcon6.setImageResource(R.mipmap.dialog_sign_selected);
            case 5:
                dayText5.setTextColor(Color.parseColor("#E23534"));
                dayLayout5.setBackgroundColor(Color.parseColor("#E2302F"));
                coinText5.setTextColor(Color.parseColor("#FFFFFF"));
                dayIcon5.setImageResource(R.mipmap.dialog_sign_selected);
            case 4:
                dayText4.setTextColor(Color.parseColor("#E23534"));
                dayLayout4.setBackgroundColor(Color.parseColor("#E2302F"));
                coinText4.setTextColor(Color.parseColor("#FFFFFF"));
                dayIcon4.setImageResource(R.mipmap.dialog_sign_selected);
            case 3:
                dayText3.setTextColor(Color.parseColor("#E23534"));
                dayLayout3.setBackgroundColor(Color.parseColor("#E2302F"));
                coinText3.setTextColor(Color.parseColor("#FFFFFF"));
                dayIcon3.setImageResource(R.mipmap.dialog_sign_selected);
            case 2:
                dayText2.setTextColor(Color.parseColor("#E23534"));
                dayLayout2.setBackgroundColor(Color.parseColor("#E2302F"));
                coinText2.setTextColor(Color.parseColor("#FFFFFF"));
                dayIcon2.setImageResource(R.mipmap.dialog_sign_selected);
            case 1:
                dayLayout1.setBackgroundColor(Color.parseColor("#E2302F"));
                dayText1.setTextColor(Color.parseColor("#E23534"));
                coinText1.setTextColor(Color.parseColor("#FFFFFF"));
                dayIcon1.setImageResource(R.mipmap.dialog_sign_selected);
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        // Compares by identity, because the complete button is the only view registered with this
        // listener.
        if (v == completeButton) {
            dismiss();
            if (listener != null) {
                listener.onComplete();
            }
        }
    }


    public interface OnSignListener {

        void onComplete();

    }


    /**
     * Calls show() only while the owning Activity is not finishing. The cast requires context to
     * be an Activity.
     */
    public void showIfActive () {
        if (context != null) {
            if (! ((Activity) context).isFinishing()) {
                show();
            }
        }
    }
}
