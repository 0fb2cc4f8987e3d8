// Stand-in for the share SDK's Weibo content.
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
