/*
 * Collects feedback text from a FeedbackPage and posts it as a suggestion for the current user.
 * init must run first. submit checks the text and sends request 100031, and onResult reports the
 * outcome, clearing the text after a success.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.FeedbackPage;

import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

public class FeedbackPresenter extends BasePresenter implements ResponseListener {

    private FeedbackPage feedbackView;

    public FeedbackPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        feedbackView = new FeedbackPage(activity);
    }

    public FeedbackPage getView() {
        return feedbackView;
    }

    @Override
    public void refresh() {

    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        // A null result shows the exception toast whatever the request code; the success toast and
        // clearReason follow only for 100031.
        if (result != null) {
            if (requestCode == 100031) {
                ToastUtils.showStyledToast(activity, "提交成功", 0);
                feedbackView.clearReason();
            }
        } else {
            ToastUtils.showExceptionToast(activity, error, 0);
        }
    }

    @Override
    public void onError(int requestCode, int status, Throwable error) {

    }

    public void submit(){
        String reason = feedbackView.getReason();
        // Empty text only shows a prompt and sends nothing.
        if (StringUtils2.isEmpty(reason)){
            ToastUtils.showToast(activity, "请输入反馈信息");
        }else{
            String user_id = getUserId();
            RequestCallback request = new RequestCallback("提交中...", activity, 100031, this);
            apiClient.postSuggestion(user_id, reason, request);
        }
    }
}
