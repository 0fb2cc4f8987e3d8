// Stand-in for the share SDK's listener types, with the methods the app implements.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.h_2;
import com.umeng.socialize.bean.n_2;
import com.umeng.socialize.exception.SocializeException;

import java.util.Map;

public class SocializeListeners {

    /** Told how a sign-in goes. */
    public interface UMAuthListener {
        void onStart(SHARE_MEDIA platform);

        void onError(SocializeException e, SHARE_MEDIA platform);

        void onComplete(Bundle value, SHARE_MEDIA platform);

        void onCancel(SHARE_MEDIA platform);
    }

    /** Gets the signed-in user's profile. */
    public interface UMDataListener {
        void onStart();

        void onComplete(int status, Map<String, Object> info);
    }

    /** Told when a stored sign-in is removed (the app passes none). */
    public interface SocializeClientListener {
    }

    /** Told how a post goes: a() when it starts, a(platform, status, entity) when it ends (200 posted, 40000 cancelled). */
    public interface SnsPostListener {
        void a();

        void a(h_2 platform, int status, n_2 entity);
    }
}
