// Stand-in for the payment SDK's package-info helper (com.ipaynow.plugin.utils.e_2): an installed app's version name.
package com.ipaynow.plugin.utils;

import android.content.Context;

public final class e_2 {

    /** The version name of the installed package, or null when it is not installed. */
    public static String a(Context context, String packageName) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
