/*
 * Trade result query: buildRequestString sends its first parameter to a fixed HTTPS endpoint
 * through BaseRequestHandler.sendWithRetry.
 */
package netrequest;

import symetra.PayRequestTask;

/**
 * 交易结果查询请求;
 */
public final class TradeQueryRequestHandler extends BaseRequestHandler{
    public TradeQueryRequestHandler(PayRequestTask task) {
        super(task);
    }

    @Override
    protected final String buildRequestString(String... params) {
        return BaseRequestHandler.sendWithRetry("https://api.ipaynow.cn", params[0]);
    }
}
