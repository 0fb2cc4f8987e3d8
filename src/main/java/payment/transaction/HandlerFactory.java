/*
 * Picks a TransactionFactory by ServiceType: REMOTE_SERVICE yields a TransactionExecutor.
 */
package payment.transaction;

import symetra.PayRequestTask;
import request.ServiceType;
import payment.handler.TransactionFactory;

/**
 * 工厂类，用于创建TransactionExecutor实例
 */
public final class HandlerFactory {

	public static TransactionFactory create(PayRequestTask request, ServiceType param) {

		TransactionFactory factory = null;

		switch (param) {

		case REMOTE_SERVICE:
			factory = new TransactionExecutor(request);
			break;
		}
		// Any other ServiceType leaves factory null.
		return factory;
	}
}
