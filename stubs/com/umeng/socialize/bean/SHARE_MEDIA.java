// Stand-in for the share SDK's sign-in platforms: the ones the app signs in with.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN
}
