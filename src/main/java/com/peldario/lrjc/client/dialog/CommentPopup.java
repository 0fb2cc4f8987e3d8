/*
 * A full-screen popup for writing a comment of up to 300 characters, with a panel that slides in
 * over a translucent backdrop. show() displays it, animates the panel up, clears the input and
 * requests the soft keyboard after 400 ms. A TextWatcher keeps a red-highlighted counter and cuts
 * over-long text. Tapping the backdrop slides the panel out and dismisses it; send passes
 * non-empty text to the listener.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.util.KeyboardUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.peldario.lrjc.client.widget.TextViewContent;

import java.util.Timer;
import java.util.TimerTask;

public class CommentPopup extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private RelativeLayout popupLayout;
    private View outsideView;
    private TextViewContent commentInput;
    private TextView amountText;
    private TextView sendButton;

    private OnCommentSendListener listener;

    private TranslateAnimation showAnimation;
    private TranslateAnimation hideAnimation;

    public CommentPopup(Activity context, OnCommentSendListener listener) {
        super(context);
        this.activity = context;
        this.listener = listener;
        // bindListeners relies on the views that initView looks up, so initView must run first.
        initAnimations();
        initView();
        bindListeners();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popwindow_edit_comment, null);
        popupLayout = (RelativeLayout) view.findViewById(R.id.rl_popup);
        outsideView = view.findViewById(R.id.view_pop_outside);
        commentInput = (TextViewContent) view.findViewById(R.id.tvc_comment);
        amountText = (TextView) view.findViewById(R.id.tv_amounts);
        sendButton = (TextView) view.findViewById(R.id.tv_send);
        setContentView(view);
        // Alpha 80 out of 255 leaves the backdrop mostly see-through while dimming what lies
        // behind it.
        view.getBackground().setAlpha(80);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setTouchable(true);
        // ADJUST_RESIZE shrinks the window when the keyboard opens, keeping the input panel above
        // the keyboard.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void bindListeners() {
        commentInput.addTextChangedListener(textWatcher);
        outsideView.setOnClickListener(this);
        sendButton.setOnClickListener(this);
    }

    private void initAnimations() {
        // The panel starts one parent height below its place (Y from 1.0 to 0.0) and slides up
        // over 300 ms. fillAfter keeps it at the end position.
        showAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f);
        showAnimation.setDuration(300);
        showAnimation.setFillAfter(true);
        // The reverse of the show animation: Y goes from 0.0 to 1.0, sliding the panel down out of
        // view.
        hideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1.0f);
        hideAnimation.setDuration(300);
        hideAnimation.setFillAfter(true);
    }

    public void show(View view) {
        this.showAtLocation(view, Gravity.CENTER, android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        popupLayout.startAnimation(showAnimation);
        resetInput();
        // The keyboard is requested after 400 ms, once the 300 ms slide-in has finished and the
        // input is in place.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) commentInput.getContext().getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(commentInput, 0);
            }
        }, 400);
    }

    public void hide() {
        popupLayout.startAnimation(hideAnimation);
        // dismiss runs 200 ms after the hide animation starts, before its 300 ms slide finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        }, 200);
    }

    private void resetInput() {
        // Setting "" also fires the watcher with length 0. updateCount("0") sets the counter
        // directly as well.
        commentInput.setText("");
        updateCount("0");
    }

    public String getComment() {
        return commentInput.getText().toString();
    }

    private void updateCount(String num) {
        // For num "25" the text is "25/300", with the first two characters (the count) colored
        // red.
        SpannableString styledAmount = new SpannableString(num + "/300");
        styledAmount.setSpan(new ForegroundColorSpan(Color.parseColor("#ff3f3f")), 0, num.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        amountText.setText(styledAmount);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_pop_outside:
                hide();
                break;
            case R.id.tv_send:
                String comment = getComment();
                if (!StringUtils2.allNotEmpty(comment)) {
                    ToastUtils.showToast(activity, "请输入评论内容");
                } else {
                    // Only the keyboard is hidden after sending. The popup stays open until the
                    // caller or a backdrop tap hides it.
                    if (listener != null) {
                        listener.onSend(comment);
                        KeyboardUtils.hideSoftInput(activity, (View) commentInput);
                    }
                }
                break;
            default:
                break;
        }
    }

    private TextWatcher textWatcher = new TextWatcher() {
        
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // True only for lengths above 300. Pasting up to 305 characters shows "300/300", a
            // toast, and cuts the text to its first 300 characters. That setText re-enters this
            // method with exactly 300 and takes the else branch.
            if (s.toString().length() >= 300 && s.toString().length() != 300) {
                updateCount("300");
                ToastUtils.showCenteredToast(activity, "评论长度最多为300", "1");
                commentInput.setText(s.toString().substring(0, 300));
            } else {
                updateCount(s.toString().length() + "");
            }
            // The cursor goes to the end after every change, including the truncation, since
            // replacing the text moves it.
            commentInput.setSelection(commentInput.getText().toString().length());
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
        
        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    public interface OnCommentSendListener {
        void onSend(String comment);
    }
    
}
