/*
 * Payment handler that forwards responses to the wrapped listener and ignores them when the
 * listener is null.
 */
package payment.ui.listener;

import android.app.ProgressDialog;

import pay.handler.BasePayHandler;
import payment.callback.ResponseListener;
import payment.common.ResponseData;

public class DialogResultListener extends BasePayHandler {

	public DialogResultListener(ResponseListener request, ProgressDialog pd) {

		super(request, pd);
	}

	@Override
	public void onResponse(ResponseData data) {

		if (request != null) {
			request.onResponse(data);
		}
	}

	@Override
	public void submitQueryTrade(String mhtOrderNo, String appId) {

		// Adds nothing to the inherited trade query and only delegates to BasePayHandler.
		super.submitQueryTrade(mhtOrderNo, appId);
	}
}
