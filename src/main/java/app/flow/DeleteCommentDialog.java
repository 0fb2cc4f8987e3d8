/*
 * Asks the user to confirm deleting a dynamic, then sends the delete call. The constructor reads
 * the user id from the cached "login" entry. The dialog's sure button calls deleteDynamic, which
 * posts under tag 100097. onResult passes success to the caller's DeleteCallback.
 */
package app.flow;

import android.app.Activity;

import app.api.RequestCallback;
import com.peldario.lrjc.client.dialog.CommonDialog;
import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * 删除动态
 */
public class DeleteCommentDialog extends BasePresenter {
    /**
     * Set while a delete is in flight, so repeated taps send only one request; onResult and
     * onError clear it.
     */
    private boolean deleting = false;
    private RequestCallback request;
    private DeleteCallback callback;
    private String token;

    public DeleteCommentDialog(Activity activity, DeleteCallback callback) {
        super(activity);
        this.callback = callback;
        loadToken();
    }

    @Override
    public void startRequest() {

    }

    /**
     * If nothing is cached under "login", token stays null and deleteDynamic sends nothing.
     */
    private void loadToken() {
        SaveData data = loadData("login");
        if (data != null) {
            token = ((TResResultLogin) data.getObj()).getData().getUserid();
        }
    }

    /**
     * When content fails the allNotEmpty check, the built-in confirmation text is shown instead.
     */
    public void show(final String dynamicId, String content) {
        new CommonDialog(this.activity, new CommonDialog.CommonDialogListener() {
            @Override
            public void cancle() {
            }

            @Override
            public void sure() {
                deleteDynamic(dynamicId);
            }
        }).setContentText(
                StringUtils2.allNotEmpty(new String[]{
                        content
                }) ? content : "确定删除这条动态吗？")
                .setContentSize(15.0F)
                .setSureText("确定")
                .setCancelText("取消");
    }

    public void deleteDynamic(String dynamicId) {
        // Both the token and the id must pass allNotEmpty, and no earlier delete may still be
        // pending.
        if (StringUtils2.allNotEmpty(new String[]{
                this.token, dynamicId
        }) && !this.deleting) {
            this.deleting = true;
            // Tag 100097 routes the response to the matching case in onResult.
            this.request = new RequestCallback("请稍候...", this.activity, 100097, this);
            this.application.deleteComment(this.token, dynamicId, this.request);
        }
    }

    @Override
    public void onResult(int tag, Object obj, Exception paramException) {
        this.deleting = false;
        if (obj != null) {
            switch (tag) {
                case 100097:
                    if (this.callback != null) {
                        this.callback.onSuccess();
                    }
                    break;
            }
        } else {
            ToastUtils.showExceptionToast(this.activity, paramException, 1);
        }
    }

    @Override
    public void onError(int tag, int paramInt, Throwable paramThrowable) {
        this.deleting = false;
    }

    public static abstract interface DeleteCallback {
        public abstract void onSuccess();
    }
}
