// Stand-in for the share SDK's share targets (called h_2 by the app): the platforms its share board posts to.
package com.umeng.socialize.bean;

public enum h_2 {
    WEIXIN, WEIXIN_CIRCLE, SINA, QZONE
}
