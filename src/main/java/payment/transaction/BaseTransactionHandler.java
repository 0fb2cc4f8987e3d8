/*
 * Base for TransactionFactory implementations. It holds the PayRequestTask that their request
 * handlers receive.
 */
package payment.transaction;

import symetra.PayRequestTask;
import payment.handler.TransactionFactory;

/**
 * 抽象父类
 */
public abstract class BaseTransactionHandler implements TransactionFactory {

	protected PayRequestTask request;

	public BaseTransactionHandler(PayRequestTask request) {

		this.request = request;
	}

}
