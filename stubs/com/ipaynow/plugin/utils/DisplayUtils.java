// Stand-in for the payment SDK's display helper (com.ipaynow.plugin.utils.DisplayUtils): plain working code.
package com.ipaynow.plugin.utils;

import android.content.res.Resources;

public final class DisplayUtils {

    public static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
