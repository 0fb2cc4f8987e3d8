package pay.handler;

import android.app.ProgressDialog;

import response.ResponseData;
import sender.RequestSender;

/**
 * Forwards every response unchanged to the request sender.
 */
public class PayOrderHandler extends BasePayHandler {

    public PayOrderHandler(RequestSender request, ProgressDialog progressDialog) {
        super(request, progressDialog);
    }

    @Override
    public void handleResult(ResponseData response) {
        request.handleResponse(response);
    }

}
