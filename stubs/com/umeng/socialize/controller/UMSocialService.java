// Stand-in for the share SDK's service: no platform app or account is reachable here, so every sign-in reports cancelled and every post reports cancelled (40000), through the listeners the app passes.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.h_2;
import com.umeng.socialize.bean.n_2;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;

public class UMSocialService {

    /** Status given to post and profile listeners when the platform is not available. */
    public static final int STATUS_CANCELLED = 40000;

    private final ServiceConfig config = new ServiceConfig();

    UMSocialService() {
    }

    /** The platform settings. */
    public ServiceConfig c() {
        return config;
    }

    /** Sets content for the next post; no post goes anywhere here, so it is not kept. */
    public void a(BaseShareContent content) {
    }

    /** Posts to a platform: it is not installed here, so the post is reported cancelled. */
    public void a(Activity activity, h_2 platform, SocializeListeners.SnsPostListener listener) {
        listener.a();
        listener.a(platform, STATUS_CANCELLED, new n_2());
    }

    /** Signs in with a platform: it is not installed here, so the sign-in is reported cancelled. */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        listener.onStart(platform);
        listener.onCancel(platform);
    }

    /** Reads the signed-in profile: nobody is signed in here, so there is none. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        listener.onComplete(STATUS_CANCELLED, null);
    }

    /** Removes a stored sign-in: none is ever stored here. */
    public void deleteOauth(Context context, SHARE_MEDIA platform,
                            SocializeListeners.SocializeClientListener listener) {
    }
}
