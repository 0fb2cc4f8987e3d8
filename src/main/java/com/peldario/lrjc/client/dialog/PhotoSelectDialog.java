/*
 * Presents a bottom sheet offering camera, photo album or cancel; its content panel slides up when
 * shown and down when cancelled. The dialog ignores back and outside taps, so its three buttons
 * are the only way out. showWithAnimation shows the window and starts the slide-up. Camera and
 * album close at once and then call the optional OnPhotoSourceListener. Cancel slides the panel
 * down and dismisses only when that animation ends.
 */
package com.peldario.lrjc.client.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.LinearLayout;

import com.peldario.lrjc.client.R;

/**
 * 选择照片或拍照dialog
 */
public class PhotoSelectDialog extends Dialog implements View.OnClickListener {

    /**
     * Panel that both translate animations move.
     */
    private LinearLayout container;

    // 拍摄
    private Button cameraButton;

    // 相册选取
    private Button selectPhotoButton;

    private Button cancelButton;


    private OnPhotoSourceListener listener;

    private Context context;

    // 从下往上显示动画
    private TranslateAnimation showAnimation;

    // 从当前位置往下隐藏动画
    private TranslateAnimation hideAnimation;

    public PhotoSelectDialog(Context context, OnPhotoSourceListener listener) {
        super(context, R.style.dialog);
        setContentView(R.layout.popwindow_icon_select_mode);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.listener = listener;
        initViews();
        initAnimations();
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    private void initViews() {
        container = (LinearLayout) findViewById(R.id.ll_popup);
        cameraButton = (Button) findViewById(R.id.btn_camera);
        selectPhotoButton = (Button) findViewById(R.id.btn_select_photo);
        cancelButton = (Button) findViewById(R.id.btn_cancel);

        cameraButton.setOnClickListener(this);
        selectPhotoButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }


    /**
     * 初始化显示和隐藏的动画
     */
    private void initAnimations() {
        // Starts one full parent height below the panel's place and ends in place, over 300 ms.
        // Fill-after keeps the final position once the animation stops.
        showAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1,
                Animation.RELATIVE_TO_PARENT, 0);
        showAnimation.setDuration(300);
        showAnimation.setFillAfter(true);


        // Mirror of the show slide, ending one parent height below, so the panel is off screen
        // when dismissal runs in onAnimationEnd.
        hideAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1);
        hideAnimation.setDuration(300);
        hideAnimation.setFillAfter(true);
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_camera: // 拍照
                // Closes immediately, without the slide-down, and only then calls the listener;
                // the album branch below does the same.
                dismiss();
                if (listener != null) {
                    listener.onCameraSelected();
                }
                break;
            case R.id.btn_select_photo: // 相册
                dismiss();
                if (listener != null) {
                    listener.onSelectPhotoSelected();
                }
                break;
            case R.id.btn_cancel: // 取消
                hideWithAnimation();
                break;
        }
    }


    public interface OnPhotoSourceListener {

        void onCameraSelected();
        void onSelectPhotoSelected();
    }


    /**
     * 显示带动画效果的dialog
     */
    public void showWithAnimation() {
        show();
        // show() comes first so the container is attached to a visible window when its slide-up
        // starts.
        container.startAnimation(showAnimation);
    }


    /**
     * dismiss并执行动画
     */
    private void hideWithAnimation() {
        // A new animation listener is set on every cancel, replacing the previous one. Dismissal
        // happens only in onAnimationEnd, so the dialog stays up for the full 300 ms slide.
        hideAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                PhotoSelectDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        container.startAnimation(hideAnimation);
    }
}
