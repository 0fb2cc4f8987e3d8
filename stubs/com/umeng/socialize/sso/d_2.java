// Stand-in for the share SDK's QQ sign-in handler (called d_2 by the app): i() adds it to the SDK; the stand-in service needs nothing from it.
package com.umeng.socialize.sso;

import android.app.Activity;

public class d_2 {

    public d_2(Activity activity, String appId, String appKey) {
    }

    public void i() {
    }
}
