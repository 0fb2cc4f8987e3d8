// Stand-in for the share SDK's share content: title a(String), text d(String), image a(UMImage) and link b(String) for one platform.
package com.umeng.socialize.media;

public abstract class BaseShareContent {

    private String title;
    private String text;
    private UMImage image;
    private String targetUrl;

    public void a(String title) {
        this.title = title;
    }

    public void d(String text) {
        this.text = text;
    }

    public void a(UMImage image) {
        this.image = image;
    }

    public void b(String targetUrl) {
        this.targetUrl = targetUrl;
    }
}
