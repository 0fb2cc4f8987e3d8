/*
 * Routes each ResponseData by its result type: beforeDispatch always runs first, then one of
 * onTimeout, onError or onSuccess. Subclasses must supply those three and may override the empty
 * beforeDispatch hook.
 */
package payment.dispatch;

import payment.callback.ResponseListener;
import payment.common.ResponseData;
import payment.common.ResultType;

/**
 * 回调抽象类
 */
public abstract class ResponseDispatcher implements ResponseListener {

    @Override
    public void onResponse(ResponseData data) {
        beforeDispatch(data);
        // A resultType matching none of the three branches gets only beforeDispatch and no handler
        // call.
        if (data.resultType == ResultType.HANDLE_NET_TIME_OUT) {
            onTimeout(data);
        } else if (data.resultType == ResultType.HANDLE_ERROR) {
            onError(data);
        } else if (data.resultType == ResultType.HANDLE_SUCCESS) {
            onSuccess(data);
        }
    }

    public void beforeDispatch(ResponseData data) {
    }

    public abstract void onTimeout(ResponseData data);

    public abstract void onError(ResponseData data);

    public abstract void onSuccess(ResponseData data);

}
