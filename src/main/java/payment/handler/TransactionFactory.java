/*
 * Contract for turning a FunCode and string arguments into a ResponseData.
 */
package payment.handler;

import payment.common.FunCode;
import payment.common.ResponseData;

/**
 * 交易请求接口
 */
public interface TransactionFactory {

	ResponseData createTransaction(FunCode funCode, String... args);
}
