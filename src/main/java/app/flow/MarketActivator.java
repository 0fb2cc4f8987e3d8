/*
 * Reports an install to the server once: checkInstall sends marketInstall.php with the device
 * number unless the "market_activated" preference is set. A parsed answer sets that preference, so
 * later calls skip the request.
 */
package app.flow;

import android.app.Activity;

import app.api.RequestCallback;
import com.peldario.lrjc.client.reqParamObject.TReqParam;
import com.peldario.lrjc.client.util.StatusBarUtil;

/**
 * 应用市场激活：安装后向服务器报告一次激活（应答为 MarketInstall），报告成功后不再发送
 */
public class MarketActivator extends BasePresenter {
    private static final String KEY_ACTIVATED = "market_activated";

    public MarketActivator(Activity activity) {
        super(activity);
    }

    @Override
    public void startRequest() {
        checkInstall();
    }

    public void checkInstall() {
        if (!preferences.getBoolean(KEY_ACTIVATED, false)) {
            application.getWithLog(TReqParam.server + "marketInstall.php?device_no="
                    + StatusBarUtil.getDeviceNo(activity), new RequestCallback(activity, 100062, this));
        }
    }

    public void saveActivated(boolean activated) {
        preferences.edit().putBoolean(KEY_ACTIVATED, activated).apply();
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        // Only a parsed answer marks the install as reported. A failed or unparsed request leaves
        // the flag false, so the next checkInstall sends again.
        if (result != null) {
            saveActivated(true);
        }
    }

    @Override
    public void onError(int requestCode, int statusCode, Throwable error) {
    }
}
