/*
 * Contract for building a request from string arguments, returning ResponseData.
 */
package payment.params;

import payment.common.ResponseData;

/** 
 * 请求组装接口
 */
public interface RequestFactory {

	ResponseData buildRequest(String... args);
}
