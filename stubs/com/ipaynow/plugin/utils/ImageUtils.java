// Stand-in for the payment SDK's packed-image loader (com.ipaynow.plugin.utils.ImageUtils): solid placeholder images.
package com.ipaynow.plugin.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class ImageUtils {

    /** A small solid square whose mid-tone colour follows the image's offset, so different images look different. */
    public static Drawable decodeDrawable(int offset) {
        int size = DisplayUtils.dpToPx(24);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        int hash = (int) (((offset + 1) * 2654435761L) >>> 8);
        bitmap.eraseColor(0xFF000000 | ((hash & 0x9F9F9F) + 0x202020));
        return new BitmapDrawable(Resources.getSystem(), bitmap);
    }

    public static Drawable loadDrawable(Context context, String fileName) {
        return new ColorDrawable(0xFFFFF8E1);
    }
}
