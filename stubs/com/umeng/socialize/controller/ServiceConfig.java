// Stand-in for the share SDK's platform settings (reached through UMSocialService.c()): the stand-in service needs none of them, so they change nothing.
package com.umeng.socialize.controller;

import com.umeng.socialize.bean.h_2;
import com.umeng.socialize.sso.c_2;

public class ServiceConfig {

    /** Switches off the SDK's own notices; the stand-in shows none. */
    public void p() {
    }

    /** Sets the Weibo sign-in handler. */
    public void a(c_2 handler) {
    }

    /** Sets the platforms in use, in order. */
    public void c(h_2... platforms) {
    }
}
