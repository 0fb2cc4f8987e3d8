/*
 * Runs one payment exchange as an AsyncTask. The constructor passes itself and the service params
 * to HandlerFactory to get a worker, and doInBackground calls the worker's createTransaction with
 * the function code and string arguments. onPostExecute then hands the ResponseData to the
 * listener on the main thread. An optional progress dialog is shown before the work starts, and
 * reportProgress updates its message.
 */
package symetra;

import payment.handler.TransactionFactory;
import payment.transaction.HandlerFactory;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import payment.callback.ResponseListener;
import payment.common.ResponseData;
import payment.common.FunCode;
import request.ServiceType;

/**
 * 在后台发送支付请求,并在主线程显示处理进度的异步任务;
 */
public final class PayRequestTask extends AsyncTask{

    private ProgressDialog progressDialog;
    private ResponseListener listener;
    private TransactionFactory worker;
    private ServiceType params;
    private FunCode funCode;

    public PayRequestTask(ResponseListener listener, ServiceType params, FunCode funCode, ProgressDialog loading) {
        super();
        this.listener = null;
        this.progressDialog = null;
        this.worker = null;
        this.listener = listener;
        this.params = params;
        this.funCode = funCode;
        this.progressDialog = loading;
        this.worker = HandlerFactory.create(this, params);
    }

    /**
     * Can be called from the background work; publishProgress delivers the text to
     * onProgressUpdate on the main thread.
     */
    public final void reportProgress(String message) {
        this.publishProgress(new String[]{message});	//发布主线程任务;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // The cast requires the array passed to execute to be a String[]; onPostExecute later
        // casts the result to ResponseData.
        return this.worker.createTransaction(this.funCode, (String[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        ResponseData data = (ResponseData)result;
        super.onPostExecute(data);
        // A response still marked UNKNOWN_FUNCODE gets this task's params and function code, so
        // the listener can tell which request it answers.
        if(data.funCode == FunCode.UNKNOWN_FUNCODE) {
            data.params = this.params;
            data.funCode = this.funCode;
        }

        this.listener.onResponse(data);
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        if(this.progressDialog != null && (!this.progressDialog.isShowing())) {
            this.progressDialog.show();
        }
    }

    @Override
    protected final void onProgressUpdate(Object[] values) {
        String[] messages = (String[])values;
        if(this.progressDialog != null) {
            this.progressDialog.setMessage(messages[0]);
        }

        super.onProgressUpdate(messages);
    }
}
