// Stand-in for the share SDK's service, in memory with no network: a sign-in completes with an access token and an openid (and unionid) made for that platform, the same openid for the same platform while the app runs; the signed-in account's profile answers with status 200; deleteOauth forgets the account; a post is kept in memory and reported done (200), through the listeners the app passes.
package com.umeng.socialize.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.h_2;
import com.umeng.socialize.bean.n_2;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class UMSocialService {

    /** Status given to post and profile listeners when the step is done. */
    public static final int STATUS_OK = 200;
    /** Status given to a profile listener when nobody is signed in with the platform. */
    public static final int STATUS_CANCELLED = 40000;

    /** The account of each platform, made at its first sign-in and kept while the app runs. */
    private static final Map<SHARE_MEDIA, String[]> ACCOUNTS = new EnumMap<SHARE_MEDIA, String[]>(SHARE_MEDIA.class);
    /** The access token of each platform that is signed in now. */
    private static final Map<SHARE_MEDIA, String> TOKENS = new EnumMap<SHARE_MEDIA, String>(SHARE_MEDIA.class);
    private static final List<Post> POSTS = new ArrayList<Post>();

    private final ServiceConfig config = new ServiceConfig();
    private final Map<h_2, BaseShareContent> contents = new EnumMap<h_2, BaseShareContent>(h_2.class);

    /** A post that was made: the platform and the content set for it. */
    public static class Post {
        public final h_2 platform;
        public final BaseShareContent content;

        Post(h_2 platform, BaseShareContent content) {
            this.platform = platform;
            this.content = content;
        }
    }

    UMSocialService() {
    }

    /** The posts made while the app runs, oldest first. */
    public static List<Post> posts() {
        return POSTS;
    }

    /** The platform settings. */
    public ServiceConfig c() {
        return config;
    }

    /** Sets the content for the next post to the content's platform. */
    public void a(BaseShareContent content) {
        h_2 platform = content instanceof WeiXinShareContent ? h_2.WEIXIN
                : content instanceof CircleShareContent ? h_2.WEIXIN_CIRCLE
                : content instanceof QZoneShareContent ? h_2.QZONE : h_2.SINA;
        contents.put(platform, content);
    }

    /** Posts the platform's content: kept, and reported done. */
    public void a(Activity activity, h_2 platform, SocializeListeners.SnsPostListener listener) {
        listener.a();
        POSTS.add(new Post(platform, contents.get(platform)));
        listener.a(platform, STATUS_OK, new n_2());
    }

    /** Signs in with a platform: its account (made at the first sign-in) with a new access token. */
    public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
        // onStart and onComplete both run before this call returns, unlike the SDK, where the
        // result comes later, once the platform's sign-in screen answers.
        listener.onStart(platform);
        String[] account = ACCOUNTS.get(platform);
        if (account == null) {
            account = new String[] {newId(), newId()};
            ACCOUNTS.put(platform, account);
        }
        String token = newId();
        TOKENS.put(platform, token);
        Bundle value = new Bundle();
        value.putString("access_token", token);
        value.putString("openid", account[0]);
        value.putString("unionid", account[1]);
        listener.onComplete(value, platform);
    }

    /** Reads the profile of the account signed in with the platform; with none, there is no profile. */
    public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
        listener.onStart();
        if (!TOKENS.containsKey(platform)) {
            listener.onComplete(STATUS_CANCELLED, null);
            return;
        }
        String openid = ACCOUNTS.get(platform)[0];
        Map<String, Object> info = new HashMap<String, Object>();
        info.put("screen_name", platform.name() + "_" + openid.substring(0, 6));
        info.put("openid", openid);
        info.put("profile_image_url", "http://avatar.example/" + platform.name().toLowerCase() + "/" + openid + ".png");
        listener.onComplete(STATUS_OK, info);
    }

    /** Forgets the account signed in with the platform. */
    public void deleteOauth(Context context, SHARE_MEDIA platform,
                            SocializeListeners.SocializeClientListener listener) {
        // The listener is never called here, unlike the SDK, which reports the removal to it
        // through onStart and onComplete.
        TOKENS.remove(platform);
    }

    private static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
