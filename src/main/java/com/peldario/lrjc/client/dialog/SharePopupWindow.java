/*
 * Presents a full-screen share panel that posts a title, text, link and optional image to WeChat
 * friends, WeChat Moments, QZone or Sina through the Umeng social SDK. getInstance returns one
 * cached window per Activity. showWithImageRes or showWithImageUrl store the content and push one
 * content object per platform to the service, but display still needs a separate showAtLocation
 * call. Tapping a platform button animates it, posts there and toasts the result; for some share
 * types a reward request follows, whose success refreshes user data and fires the ShareCallback.
 * Tapping the dimmed background closes the panel.
 */
package com.peldario.lrjc.client.dialog;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import app.api.ApiClient;
import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.UserMessageTask;
import com.peldario.lrjc.client.R;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.util.AppHelper;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;
import com.peldario.lrjc.client.widget.UMImageButtonShareItem;
import com.umeng.socialize.bean.h_2;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import app.social.WeChatSso;

public class SharePopupWindow extends PopupWindow implements View.OnClickListener {

    private final String shareTag = "com.umeng.share";
    private UMSocialService umengService = null;
    private UMImageButtonShareItem sinaButton, qqButton, weixinFriendsButton, weixinCircleButton;
    private LinearLayout topLayout;
    private RelativeLayout rootLayout;
    private UMImage shareImage;

    public enum ShareType {

        LUCKYPAN,
        COMPETION,
        TOPIC,
        AWARD,
        INFORMATION,
        COMPETIONRECORD,
        OTHER

    }

    /**
     * Owning Activity; getInstance compares it by identity to decide whether this window can be
     * reused.
     */
    private Activity activity = null;
    /**
     * Defaults to OTHER, for which neither a click event nor a reward request is sent.
     */
    private ShareType shareType = ShareType.OTHER;

    /**
     * These start empty and keep their last non-null value, so a later show call with a null title
     * reuses the title from the previous call on the same instance.
     */
    private String shareTitle = "";
    private String shareContent = "";
    private String shareUrl = "";

    /**
     * Holds the window for the latest getInstance caller; a call with a different Activity builds
     * a new window bound to that Activity.
     */
    private static SharePopupWindow instance = null;

    private ShareCallback callback;

    public interface ShareCallback {

        void onShared();

    }

    /**
     * Set while a post is starting and cleared by a timer three seconds later; platform taps in
     * between are ignored by postToPlatform.
     */
    private boolean sharing = false;

    /**
     * activity must be assigned before initShare, because the platform setup passes it to the SSO
     * handlers.
     */
    private SharePopupWindow(Activity activity) {
        this.activity = activity;
        initShare();
        this.initView(this.activity);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // After the window appears, the top panel slides from one parent height below its place (y
        // delta 1.0 relative to the parent) up to 0 over 200 ms; fill-after keeps it at the end
        // position instead of snapping back.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, 0f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        topLayout.startAnimation(animation);
    }

    private void initShare() {
        // 对象获取
        if (this.umengService == null) {
            this.umengService = com.umeng.socialize.controller.UMServiceFactory.getUMSocialService(shareTag);
            this.umengService.c().p();
        }
        this.configurePlatforms();
    }

    public static SharePopupWindow getInstance(Activity activity) {
        // A new window is built when none exists or the caller's Activity differs, so switching
        // Activities discards the old window's content and ShareCallback, while the same Activity
        // gets back the existing window with its earlier fields.
        if (instance == null || instance.activity != activity) {
            instance = new SharePopupWindow(activity);
        }
        return instance;
    }

    /**
     * use drawable resource to create a share item.
     *
     * @param title title of share item.
     * @param content content of share item.
     * @param res resource of image in share item.
     * @param url url of the share item.
     * @param type kind of content being shared.
     */
    public void showWithImageRes(String title, String content, int res, String url, ShareType type) {

        // Stored before buildContents because adjustButtonLayout reads it to choose which buttons
        // to show.
        shareType = type;

        if (title != null) {
            this.shareTitle = title;
        }

        if (content != null) {
            this.shareContent = content;
        }

        if (url != null) {
            this.shareUrl = url;
        }

        // The image is replaced on every call, unlike the title, content and URL, which keep their
        // previous values when null is passed.
        shareImage = new UMImage(activity, res);

        buildContents();

    }

    /**
     * use images url to create a share item.
     *
     * @param title title of the share item.
     * @param content content of the share item.
     * @param imgUrl image url of the share item.
     * @param url url related to the share item.
     * @param type kind of content being shared.
     */
    public void showWithImageUrl(String title, String content, String imgUrl, String url,
                                 ShareType type) {

        shareType = type;

        if (title != null) {
            this.shareTitle = title;
        }
        if (content != null) {
            this.shareContent = content;
        }
        if (url != null) {
            this.shareUrl = url;
        }

        // When StringUtils2.allNotEmpty rejects imgUrl the image is set to null, so postContent
        // attaches no picture at all instead of reusing an earlier one.
        if (StringUtils2.allNotEmpty(imgUrl)) {
            shareImage = new UMImage(activity, imgUrl);
        } else {
            shareImage = null;
        }

        buildContents();

    }

    private void configurePlatforms() {

        this.umengService.c().a(new com.umeng.socialize.sso.c_2());
        configureQq();
        configureWeChat();

        this.umengService.c().c(
                h_2.WEIXIN, h_2.WEIXIN_CIRCLE);

    }

    private void configureQq() {
        new com.umeng.socialize.sso.b_2(this.activity, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY").i();
    }

    private void configureWeChat() {
        // One handler serves WeChat friends and a second, switched to the circle target, serves
        // Moments; both use the same credentials and have token refresh turned off.
        WeChatSso wxHandler = new WeChatSso(this.activity, "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET");
        wxHandler.setRefreshTokenAvailable(false);
        wxHandler.addToSocialSdk();
        // 支持微信朋友圈
        WeChatSso wxCircleHandler = new WeChatSso(this.activity, "YOUR_WECHAT_APP_ID",
                "YOUR_WECHAT_APP_SECRET");
        wxCircleHandler.setRefreshTokenAvailable(false);
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSdk();
    }

    private void buildContents() {

        // Buttons are laid out first so the visible set matches shareType; then each of the four
        // platform content objects is filled from the current fields and handed to the service.
        adjustButtonLayout();

        SinaShareContent sinashare = new SinaShareContent();
        postContent(sinashare);
        QZoneShareContent qzone = new QZoneShareContent();
        postContent(qzone);
        WeiXinShareContent weixin = new WeiXinShareContent();
        postContent(weixin);
        CircleShareContent circleMedia = new CircleShareContent();
        postContent(circleMedia);

    }

    private void postContent(BaseShareContent shareContent) {

        // The Sina object gets the title plus one string joining a fixed hashtag prefix, the
        // content and the URL (content "hi" and URL "u" give the prefix followed by "hi u"); the
        // Moments object gets the content in both places; the others get title and content.
        if (shareContent instanceof SinaShareContent) {
            shareContent.a(this.shareTitle);
            shareContent.d("#猎人竞技# " + this.shareContent + " " + this.shareUrl);
        } else if (shareContent instanceof CircleShareContent) {
            shareContent.a(this.shareContent);
            shareContent.d(this.shareContent);
        } else {
            shareContent.a(this.shareTitle);
            shareContent.d(this.shareContent);
        }

        // No image is attached when shareImage is null, while the URL is attached in every case,
        // even when it is still empty.
        if (shareImage != null) {
            shareContent.a(shareImage);
        }
        shareContent.b(shareUrl);
        this.umengService.a(shareContent);

    }

    /**
     * 初始化view
     */
    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.umeng_share_custom_board, null);
        // The top panel has its own listener, so taps on it reach onClick's default branch and are
        // consumed there instead of falling through to the background, whose taps close the
        // window.
        view.findViewById(R.id.ll_share_top).setOnClickListener(this);
        this.rootLayout = (RelativeLayout) view.findViewById(R.id.rl_share);
        this.rootLayout.setOnClickListener(this);
        this.topLayout = (LinearLayout) view.findViewById(R.id.ll_share_top);
        this.weixinFriendsButton = (UMImageButtonShareItem) view.findViewById(R.id.wechat);
        this.weixinFriendsButton.setOnClickListener(this);
        this.weixinCircleButton = (UMImageButtonShareItem) view.findViewById(R.id.wechat_circle);
        this.weixinCircleButton.setOnClickListener(this);
        this.qqButton = (UMImageButtonShareItem) view.findViewById(R.id.qzone);
        this.qqButton.setOnClickListener(this);
        this.sinaButton = (UMImageButtonShareItem) view.findViewById(R.id.sina);
        this.sinaButton.setOnClickListener(this);
        setContentView(view);
        // Alpha 80 out of 255 leaves the background about 31% opaque, giving a dim overlay behind
        // the panel.
        view.getBackground().setAlpha(80);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        // A non-null background together with focusable lets the popup receive key events such as
        // back and close itself.
        this.setBackgroundDrawable(new BitmapDrawable());
        this.setTouchable(true);
    }


    private void adjustButtonLayout() {
        // LUCKYPAN shows only the two WeChat buttons at their natural width; every other type
        // gives both WeChat buttons weight 1 and shows QZone and Sina too. Fresh params are set on
        // each call, so switching type between calls restores the other layout.
        if (shareType == ShareType.LUCKYPAN) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            this.weixinFriendsButton.setLayoutParams(params);
            this.weixinCircleButton.setLayoutParams(params);
            this.qqButton.setVisibility(View.GONE);
            this.sinaButton.setVisibility(View.GONE);
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
            this.weixinFriendsButton.setLayoutParams(params);
            this.weixinCircleButton.setLayoutParams(params);
            this.qqButton.setVisibility(View.VISIBLE);
            this.sinaButton.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The click is reported before the switch, so every tap goes to reportClick, including
        // background taps that it then ignores.
        reportClick(id);
        switch (id) {
            case R.id.rl_share:
                if (this.isShowing()) {
                    dismiss();
                }
                break;
            case R.id.wechat:
                animateAndShare(h_2.WEIXIN, this.weixinFriendsButton.getImageViewbutton(), true);
                break;
            case R.id.wechat_circle:
                animateAndShare(h_2.WEIXIN_CIRCLE, this.weixinCircleButton.getImageViewbutton(), true);
                break;
            case R.id.sina:
                animateAndShare(h_2.SINA, this.sinaButton.getImageViewbutton(), true);
                break;
            case R.id.qzone:
                animateAndShare(h_2.QZONE, this.qqButton.getImageViewbutton(), true);
                break;
            default:
                break;
        }

    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animateAndShare(final h_2 platform, ImageView view,
                                 final boolean config) {

        // Alpha and both scales run 1 to 0 to 1 over 200 ms, so the tapped icon shrinks away and
        // back; posting starts only in onAnimationEnd.
        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleX", 1f, 0f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 0f, 1f));

        anim.setDuration(200);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Every caller in onClick passes true, so the post goes to the chosen platform
                // through postToPlatform.
                if (config) {
                    postToPlatform(platform);
                } else {
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareTitle + " " + shareContent);
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(Intent.createChooser(sendIntent, "分享"));
                    dismiss();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        anim.start();

    }

    private void postToPlatform(h_2 platform) {

        // A second platform tap within three seconds of the first post is dropped, even if the
        // first post has already finished.
        if (!this.sharing) {
            this.sharing = true;
            umengService.a(activity, platform,
                    new SocializeListeners.SnsPostListener() {

                        @Override
                        public void a() {
                        }

                        @Override
                        public void a(h_2 platform, int stCode,
                                      com.umeng.socialize.bean.n_2 eMsg) {
                            String showText = "";
                            // Status 200 shows a success toast and starts the reward report, 40000
                            // shows a cancel toast, and any other code shows a failure toast; the
                            // window closes in all three cases.
                            if (stCode == 200) {
                                showText = "分享成功";
                                reportShareReward();
                            } else if (stCode == 40000) {
                                showText = "取消分享";
                            } else {
                                showText = "分享失败";
                            }
                            ToastUtils.showToast(activity, showText);

                            dismiss();

                        }
                    }
            );

            // allow sharing again after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs three seconds after the post starts, whether or not the post has
                    // completed by then.
                    sharing = false;
                }
            }, 3 * 1000);
        }

    }

    private void reportClick(int action) {

        // Only TOPIC records analytics events, one per platform button; every other type, and taps
        // outside the four buttons, record nothing.
        if (shareType == ShareType.LUCKYPAN) {

        } else if (shareType == ShareType.COMPETION) {

        } else if (shareType == ShareType.TOPIC) {
            if (action == R.id.wechat) {
                EventReporter.reportEvent(activity, "myshare_wechatFriend_share");
            } else if (action == R.id.wechat_circle) {
                EventReporter.reportEvent(activity, "myshare_wechatMoments_share");
            } else if (action == R.id.qzone) {
                EventReporter.reportEvent(activity, "myshare_space_share");
            } else if (action == R.id.sina) {
                EventReporter.reportEvent(activity, "myshare_Microblog_share");
            }
        } else if (shareType == ShareType.AWARD) {

        } else if (shareType == ShareType.COMPETIONRECORD) {

        } else if (shareType == ShareType.INFORMATION) {

        } else if (shareType == ShareType.OTHER) {

        }

    }

    private void reportShareReward() {

        boolean report = false;
        // This local String shadows the field, so the enum is read as this.shareType while the
        // local holds the code sent to the server.
        String shareType = null;

        // LUCKYPAN, COMPETION, AWARD and COMPETIONRECORD map to the codes 11, 8, 9 and 10 and
        // trigger a request; TOPIC, INFORMATION and OTHER send nothing.
        if (this.shareType == ShareType.LUCKYPAN) {

            report = true;

            shareType = "11";

        } else if (this.shareType == ShareType.COMPETION) {

            report = true;

            shareType = "8";

        } else if (this.shareType == ShareType.TOPIC) {

        } else if (this.shareType == ShareType.AWARD) {

            report = true;

            shareType = "9";

        } else if (this.shareType == ShareType.COMPETIONRECORD) {

            report = true;

            shareType = "10";

        } else if (this.shareType == ShareType.INFORMATION) {

        } else if (this.shareType == ShareType.OTHER) {

        }

        if (report) {

            // Request code 100078 tags this call for the callback. A non-null result refreshes
            // user data through UserMessageTask and then notifies the ShareCallback if one is set;
            // errors reach the empty onError and are dropped.
            RequestCallback callback = new RequestCallback(activity, 100078, new ResponseListener() {
                @Override
                public void onResult(int reqCod, Object result, Exception e) {
                    if (result != null) {
                        UserMessageTask task = new UserMessageTask(activity, null);
                        task.startRequest();
                        if (SharePopupWindow.this.callback != null) {
                            SharePopupWindow.this.callback.onShared();
                        }
                    }
                }

                @Override
                public void onError(int reqCod, int errorCode, Throwable cause) {
                }
            });
            // The request goes out only when a saved object is found under the key login; with
            // none, a successful share sends no reward request.
            SaveData userData = (SaveData) AppHelper.getInstance(activity).readObject("login");
            if (userData != null) {
                TResResultLogin resultLogin = (TResResultLogin) userData.getObj();
                new ApiClient().shareTask(resultLogin.getData().getUserid(), shareType, callback);

            }
        }
    }

    /**
     * Acts on the static instance, not necessarily on this object, and clears it so the next
     * getInstance builds a fresh window even for the same Activity.
     */
    public void dismissInstance() {
        if (instance != null && instance.isShowing()) {
            instance.dismiss();
        }
        instance = null;
    }

    /**
     * Stored on this window only; a window rebuilt by getInstance for another Activity starts
     * without a callback.
     */
    public void setShareCallback(ShareCallback callback) {
        this.callback = callback;
    }

}
