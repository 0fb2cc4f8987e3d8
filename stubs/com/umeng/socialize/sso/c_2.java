// Stand-in for the share SDK's Weibo sign-in handler (called c_2 by the app): handed to the settings, it does nothing more.
package com.umeng.socialize.sso;

public class c_2 {
}
