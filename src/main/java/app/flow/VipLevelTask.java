/*
 * Fetches VIP information for a token the caller supplies with each call, tagged as request type
 * 100084. startRequest does nothing, so requestVipLevel is the only entry point. The requesting
 * flag drops calls while one is pending and is cleared in both callbacks. On success the listener
 * receives viplevel and jclevel; on failure a toast is shown.
 */
package app.flow;

import android.app.Activity;

import app.api.RequestCallback;

import com.peldario.lrjc.client.type.TResResultVipLevel;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

public class VipLevelTask extends BasePresenter {
    private RequestCallback loadingTask;
    private VipLevelListener listener;
    /**
     * Guards against overlapping requests. It is reset in both onError and onResult.
     */
    private boolean requesting = false;

    public VipLevelTask(Activity context, VipLevelListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void startRequest() {

    }

    public void requestVipLevel(boolean cancelable, String loginToken) {
        String msg = "";
        if (cancelable) {
            msg = "请稍候...";
        }
        // Ignored when loginToken is empty or a request is already pending.
        if (StringUtils2.allNotEmpty(new String[]{loginToken}) && !requesting) {
            requesting = true;
            loadingTask = new RequestCallback(msg, activity, 100084, this);
            application.getVipLevel(loginToken, loadingTask);
        }
    }

    @Override
    public void onError(int requestType, int errorCode, Throwable th) {
        requesting = false;
    }

    @Override
    public void onResult(int requestType, Object result, Exception e) {
        // Cleared before handling, so the listener may call requestVipLevel again.
        requesting = false;
        if (result != null) {
            switch (requestType) {
                case 100084:
                    TResResultVipLevel data = (TResResultVipLevel) result;
                    if (listener != null) {
                        String level = data.getData().getViplevel();
                        // The jclevel value is what the listener receives as its date argument.
                        String vipDate = data.getData().getJclevel();
                        listener.onVipLevel(level, vipDate);
                    }
                    break;
            }
        } else {
            ToastUtils.showExceptionToast(activity, e, 1);
        }
    }

    public interface VipLevelListener {
        public void onVipLevel(String level, String date);
    }
}
