/*
 * Sends the first parameter as the request message to the fixed API host through sendWithRetry,
 * with no other processing.
 */
package netrequest;

import symetra.PayRequestTask;

/**
 * 默认http请求;
 */
public final class PrimaryRequestHandler extends BaseRequestHandler{
    public PrimaryRequestHandler(PayRequestTask task) {
        super(task);
    }

    @Override
    protected final String buildRequestString(String... params) {
        return BaseRequestHandler.sendWithRetry("https://api.ipaynow.cn", params[0]);
    }
}
