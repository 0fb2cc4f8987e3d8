/*
 * Shared dispatcher that creates and starts one payment request task per call, and each task
 * reports to the listener most recently set. Every started task is recorded in a static map keyed
 * by its function code.
 */
package pay.task;

import android.app.ProgressDialog;

import java.util.HashMap;

import symetra.PayRequestTask;
import payment.callback.ResponseListener;
import payment.common.FunCode;
import request.ServiceType;

public final class RequestDispatcher {

    private ResponseListener listener = null;

    private static HashMap runningTasks = new HashMap();

    private RequestDispatcher() {
    }

    /**
     * Lets DispatcherHolder build the instance while the no-argument constructor stays private;
     * the byte argument is ignored.
     */
    RequestDispatcher(byte unused) {
        this();
    }

    public static RequestDispatcher getInstance() {
        return DispatcherHolder.INSTANCE;
    }

    public final void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    public final void startTask(ServiceType payServer, FunCode functionCode,
                                ProgressDialog dialog, String... paramText) {
        PayRequestTask newTask = new PayRequestTask(listener, payServer, functionCode, dialog);
        newTask.execute(paramText);
        // Starting a second task with the same function code replaces the earlier entry in the
        // map.
        runningTasks.put(functionCode, newTask);
    }

}
