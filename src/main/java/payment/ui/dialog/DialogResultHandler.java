/*
 * Payment handler that forwards each response to the wrapped listener when one was given.
 */
package payment.ui.dialog;

import android.app.ProgressDialog;

import pay.handler.BasePayHandler;
import payment.callback.ResponseListener;
import payment.common.ResponseData;

public class DialogResultHandler extends BasePayHandler {

	public DialogResultHandler(ResponseListener request, ProgressDialog pd) {

		super(request, pd);
	}

	@Override
	public void onResponse(ResponseData data) {

		// With a null listener the response is dropped.
		if (request != null) {
			request.onResponse(data);
		}
	}
}
