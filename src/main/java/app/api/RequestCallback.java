package app.api;

import android.app.Activity;
import android.content.Context;

import com.loopj.android.http.TextHttpResponseHandler;
import com.peldario.lrjc.client.app.LRJCApplication;
import com.peldario.lrjc.client.dialog.WaitingDialog;

import cz.msebera.android.httpclient.Header;

/**
 * The response handler ApiClient hands to AsyncHttpClient: shows a waiting dialog while the
 * request runs (when a message is given), parses the answer for its action word with
 * ResponseParser and hands the result on to the listener.
 */
public class RequestCallback extends TextHttpResponseHandler {
    private final int actionWord;
    private final ResponseListener listener;
    private WaitingDialog dialog;

    /** message null: no dialog; "" : a dialog without text. */
    public RequestCallback(String message, Context context, int actionWord, ResponseListener listener) {
        this.actionWord = actionWord;
        this.listener = listener;
        // The dialog needs an Activity. With any other context, no dialog is shown whatever the
        // message.
        if (message != null && context instanceof Activity) {
            dialog = new WaitingDialog(context);
            dialog.setMessage(message);
        }
    }

    public RequestCallback(Context context, int actionWord, ResponseListener listener) {
        this(null, context, actionWord, listener);
    }

    @Override
    public void onStart() {
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void onFinish() {
        if (dialog != null) {
            dialog.dismissDialog();
        }
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, String responseString) {
        Object result;
        try {
            // A parse failure goes to onResult with a null result and the exception, not to
            // onError. So listeners get server error statuses and bad bodies in the same place.
            result = LRJCApplication.getResponseParser().parse(actionWord, responseString);
        } catch (Exception e) {
            listener.onResult(actionWord, null, e);
            return;
        }
        listener.onResult(actionWord, result, null);
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
        // The action word is the request code listeners switch on. The HTTP status travels
        // separately.
        listener.onError(actionWord, statusCode, throwable);
    }
}
