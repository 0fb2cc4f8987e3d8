// Stand-in for the share SDK's image: an image to share, from a drawable id or a URL (kept with the post, never sent anywhere here).
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public UMImage(Context context, int resourceId) {
    }

    public UMImage(Context context, String url) {
    }
}
