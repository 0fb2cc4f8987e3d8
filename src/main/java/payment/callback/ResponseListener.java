/*
 * Callback contract: one method that is handed a ResponseData result.
 */
package payment.callback;

import payment.common.ResponseData;

public interface ResponseListener {

	void onResponse(ResponseData data);
}
