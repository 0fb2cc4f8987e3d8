// Stand-in for the share SDK's QZone sign-in handler (called b_2 by the app): i() adds it to the SDK; the stand-in service needs nothing from it.
package com.umeng.socialize.sso;

import android.app.Activity;

public class b_2 {

    public b_2(Activity activity, String appId, String appKey) {
    }

    public void i() {
    }
}
