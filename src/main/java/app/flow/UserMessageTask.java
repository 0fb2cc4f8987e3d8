/*
 * Fetches the signed-in user's message data. The user id is taken once from saved "login" data at
 * construction and sent with request type 100010. A successful reply is saved under "user_message"
 * and then passed to the listener. A LoginException asks the listener to sign in, and other
 * failures show a toast. The requesting flag blocks overlapping calls and is cleared in both
 * callbacks.
 */
package app.flow;

import android.app.Activity;

import app.api.RequestCallback;

import com.peldario.lrjc.client.error.LoginException;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

public class UserMessageTask extends BasePresenter {
    private UserMessageListener listener;
    private RequestCallback loadingTask;
    private String loginToken;
    /**
     * True while a request is in flight. Without its reset in onError and onResult, no later
     * request would ever be sent.
     */
    private boolean requesting = false;

    public UserMessageTask(Activity context, UserMessageListener listener) {
        super(context);
        this.listener = listener;
        // The token is read only here, so it reflects the login saved at construction.
        loadLoginToken();
    }

    @Override
    public void startRequest() {
        requestUserMessage(false);
    }

    private void loadLoginToken() {
        SaveData ret = loadData("login");
        if (ret != null) {
            // The stored user id is what gets sent as the token.
            loginToken = ((TResResultLogin) ret.getObj()).getData().getUserid();
        }
    }

    /**
     * cancelable only chooses the waiting text. It does not affect whether the request runs.
     */
    public void requestUserMessage(boolean cancelable) {
        String msg = "";
        if (cancelable) {
            msg = "请稍候...";
        }
        // Does nothing, without notice, when no token was loaded or a request is still pending.
        if (StringUtils2.allNotEmpty(new String[]{loginToken}) && !requesting) {
            requesting = true;
            loadingTask = new RequestCallback(msg, activity, 100010, this);
            application.getUserMessage(loginToken, loadingTask);
        }
    }

    @Override
    public void onError(int requestType, int errorCode, Throwable th) {
        requesting = false;
    }

    @Override
    public void onResult(int requestType, Object result, Exception e) {
        // Cleared before the listener runs, so the listener may start a new request.
        requesting = false;
        if (result != null) {
            switch (requestType) {
                case 100010:
                    TResResultUserMessage data = (TResResultUserMessage) result;
                    // Saved before notifying, so the listener can already read the stored copy.
                    saveData(data, "user_message");
                    if (listener != null) {
                        listener.onMessageLoaded(data.getData());
                    }
                    break;
            }
        } else {
            // A LoginException goes to the listener instead of a toast. With no listener it is
            // dropped.
            if (e instanceof LoginException) {
                if (listener != null) {
                    listener.onLoginRequired();
                }
            } else {
                ToastUtils.showExceptionToast(activity, e, 1);
            }
        }
    }

    public interface UserMessageListener {
        void onMessageLoaded(TResResultUserMessageData data);

        void onLoginRequired();
    }
}
