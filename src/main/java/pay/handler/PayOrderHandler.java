/*
 * Handler that passes every dispatcher response unchanged to the listener given at construction.
 */
package pay.handler;

import android.app.ProgressDialog;

import payment.callback.ResponseListener;
import payment.common.ResponseData;

public class PayOrderHandler extends BasePayHandler {

    public PayOrderHandler(ResponseListener request, ProgressDialog progressDialog) {
        super(request, progressDialog);
    }

    @Override
    public void onResponse(ResponseData response) {
        request.onResponse(response);
    }

}
