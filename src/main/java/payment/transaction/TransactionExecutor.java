/*
 * Maps a FunCode to the request handler that builds it and passes the caller's arguments through.
 */
package payment.transaction;

import symetra.PayRequestTask;
import netrequest.PrimaryRequestHandler;
import netrequest.SecondaryRequestHandler;
import netrequest.TradeQueryRequestHandler;
import payment.common.FunCode;
import payment.common.ResponseData;
import payment.params.RequestFactory;

public final class TransactionExecutor extends BaseTransactionHandler {

	public TransactionExecutor(PayRequestTask request) {

		super(request);
	}

	@Override
	public final ResponseData createTransaction(FunCode funCode, String... args) {

		RequestFactory fc = null;

		switch (funCode) {

		case ORDER_INIT:
			fc = new PrimaryRequestHandler(request);
			break;
		case VOUCHER_GET:
			fc = new SecondaryRequestHandler(request);
			break;
		case QUERY_TRADE_RESULT:
			fc = new TradeQueryRequestHandler(request);
			break;
		default:
			// Codes other than ORDER_INIT, VOUCHER_GET and QUERY_TRADE_RESULT return null without
			// building a request.
			return null;
		}
		// Each call makes a new handler around the same PayRequestTask.
		return fc.buildRequest(args);
	}
}
