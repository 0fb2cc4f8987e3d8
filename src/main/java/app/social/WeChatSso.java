package app.social;

import android.app.Activity;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The WeChat handler of share and sign-in: holds the WeChat API of the app id and registers the
 * app with WeChat; for sharing it targets either the friends chat or the moments circle.
 */
public class WeChatSso {

    private final String appId;
    private final IWXAPI wxApi;
    private boolean refreshTokenAvailable = true;
    private boolean toCircle;

    public WeChatSso(Activity activity, String appId, String appSecret) {
        this.appId = appId;
        // The third argument, true, turns on the SDK's app signature check.
        this.wxApi = WXAPIFactory.createWXAPI(activity, appId, true);
    }

    /** Registers the app id with WeChat. */
    public boolean register() {
        // Returns the SDK's result. addToSocialSdk ignores it, so a failed registration goes
        // unnoticed there.
        return wxApi.registerApp(appId);
    }

    /** Makes this handler available to sharing: the app id is registered with WeChat. */
    public void addToSocialSdk() {
        register();
    }

    public void setRefreshTokenAvailable(boolean available) {
        this.refreshTokenAvailable = available;
    }

    /** true: share to the moments circle; false: to a friend's chat. */
    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    public IWXAPI getWxApi() {
        return wxApi;
    }
}
