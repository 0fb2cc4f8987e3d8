// Stand-in for the share SDK's QZone content.
package com.umeng.socialize.media;

public class QZoneShareContent extends BaseShareContent {
}
