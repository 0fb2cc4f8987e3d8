/*
 * Shows a full-screen match recommendation with both teams' avatars, the match name and time, and
 * one button per team. After construction the caller passes a match to bindData, which fills the
 * views and keeps the data for later clicks; showing the dialog is left to the caller. Each team
 * button sends the stored match id to OnRecommendListener and then dismisses. The close icon calls
 * onCloseClick and then dismisses.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.TResResultHotMatchData;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.widget.CircleImageView;

public class RecommendDialog extends Dialog implements View.OnClickListener {

    private ImageView closeIcon;

    private CircleImageView avatarA;

    private CircleImageView avatarB;

    private TextView titleText;

    private TextView timeText;

    private Button buttonA;

    private Button buttonB;

    private OnRecommendListener listener;

    private Context context;

    private TResResultHotMatchData matchData;

    /**
     * The listener is stored without a null check, and every click path calls it, so it must be
     * non-null.
     */
    public RecommendDialog(Context context, OnRecommendListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_recommend);
        getWindow().setGravity(Gravity.CENTER);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.context = context;
        this.listener = listener;
        initViews();
        setCanceledOnTouchOutside(true);
    }


    private void initViews() {
        closeIcon = (ImageView) findViewById(R.id.iv_cancel);
        avatarA = (CircleImageView) findViewById(R.id.civ_a);
        avatarB = (CircleImageView) findViewById(R.id.civ_b);
        titleText = (TextView) findViewById(R.id.tv_title);
        timeText = (TextView) findViewById(R.id.tv_time);
        buttonA = (Button) findViewById(R.id.btn_a);
        buttonB = (Button) findViewById(R.id.btn_b);

        closeIcon.setOnClickListener(this);
        buttonA.setOnClickListener(this);
        buttonB.setOnClickListener(this);
    }


    /**
     * Call only after construction, since the views are looked up there. data must be non-null
     * because its getters are called directly.
     */
    public void bindData(TResResultHotMatchData data) {
        matchData = data;
        ImageLoader.load(avatarA, data.getAimgUrl(), R.mipmap.default_team);
        ImageLoader.load(avatarB, data.getBimgUrl(), R.mipmap.default_team);
        titleText.setText(data.getMatchName());
        String timeStr = "";
        if (! StringUtils2.isEmpty(data.getMatchTime())) {
            if (data.getMatchTime().contains(" ")) {
                timeStr = data.getMatchTime().split(" ")[0];
            } else {
                timeStr = data.getMatchTime();
            }
        }
        timeText.setText(data.getMatchTime());
        String aratioStr = "";
        String bratioStr = "";
        // The rate string holds the two teams' values separated by a pipe. It is escaped as \\|
        // because split takes a regex, where a bare pipe means alternation. For "1.85|2.10",
        // button A shows the A name, a newline and 1.85. A string that does not split into exactly
        // two parts, such as "1.85|", leaves both buttons showing names only.
        if (! StringUtils2.isEmpty(data.getCsfRatePre()) && data.getCsfRatePre().contains("|")) {
            String[] rates = data.getCsfRatePre().split("\\|");
            if (rates.length == 2) {
                aratioStr = "\n" + data.getCsfRatePre().split("\\|")[0];
                bratioStr = "\n" + data.getCsfRatePre().split("\\|")[1];
            }
        }
        buttonA.setText(data.getAname() + aratioStr);
        buttonB.setText(data.getBname() + bratioStr);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cancel: // 取消
                listener.onCloseClick();
                dismiss();
                break;
            case R.id.btn_a: // A队
                // If bindData was never called, the id sent is an empty string rather than null.
                // The listener is always called before dismiss.
                if (matchData != null) {
                    listener.onButtonAClick(matchData.getId());
                } else {
                    listener.onButtonAClick("");
                }
                dismiss();
                break;
            case R.id.btn_b: // B队
                if (matchData != null) {
                    listener.onButtonBClick(matchData.getId());
                } else {
                    listener.onButtonBClick("");
                }
                dismiss();
                break;
        }
    }




    public interface OnRecommendListener {

        /**
         * 点击取消
         */
        void onCloseClick();

        /**
         * 点击A队
         * @param matchId 比赛id
         */
        void onButtonAClick(String matchId);

        /**
         * 点击B队
         * @param matchId 比赛id
         */
        void onButtonBClick(String matchId);
    }
}
