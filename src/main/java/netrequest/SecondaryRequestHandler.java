/*
 * Same exchange as PrimaryRequestHandler: the first parameter is sent to the fixed API host via
 * sendWithRetry.
 */
package netrequest;

import symetra.PayRequestTask;

public final class SecondaryRequestHandler extends BaseRequestHandler{
    public SecondaryRequestHandler(PayRequestTask task) {
        super(task);
    }

    @Override
    protected final String buildRequestString(String... params) {
        return BaseRequestHandler.sendWithRetry("https://api.ipaynow.cn", params[0]);
    }
}
