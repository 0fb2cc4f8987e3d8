/*
 * Backs the gamble detail screen: loadDetail sends a detail request, and onResult binds the
 * returned data to the view. The share button label shows whether this user has already shared
 * this share type, a per-user flag kept in preferences through ShareState. shareWithCoins sets
 * that flag and relabels the button. init creates the view, so it must run before the other
 * methods.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.GambleDetailView;

import com.peldario.lrjc.client.dialog.SharePopupWindow;
import com.peldario.lrjc.client.type.TResResultGambleDetail;
import com.peldario.lrjc.client.type.TResResultGambleDetailData;
import com.peldario.lrjc.client.util.ShareState;
import com.peldario.lrjc.client.util.ToastUtils;

public class GambleSharePresenter extends BasePresenter implements
       ResponseListener {
    private GambleDetailView view;
    private TResResultGambleDetailData detail;
    private RequestCallback request;

    public GambleSharePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        this.view = new GambleDetailView(activity);
        updateShareLabel();
    }

    @Override
    public void refresh() {
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result != null) {
            switchRequest:
            switch (requestCode) {
            case 100081:
                // The detail is kept in a field as well as bound to the view.
                detail = ((TResResultGambleDetail) result).getData();
                view.bindDetail(detail);
                break switchRequest;
            default:
            }
        } else {
            // A failed result shows the exception's message, so e is expected to be non-null
            // whenever result is null.
            ToastUtils.showStyledToast(activity, e.getMessage(), 1);
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, Throwable e) {
        ToastUtils.showStyledToast(activity, e.getMessage(), 1);
    }

    public void loadDetail(String id) {
        request = new RequestCallback("请稍候", activity,
                100081, this);
        apiClient.getOrderDetail(id, getUserId(), request);
    }

    public GambleDetailView getView() {
        return this.view;
    }


    public void updateShareLabel() {
        // The label offers the coin reward only until the flag is set for this user and share
        // type.
        if (ShareState.isShared(preferences, SharePopupWindow.ShareType.COMPETIONRECORD,
                getUserId())) {
            view.setShareText("分享");
        } else {
            view.setShareText("分享 +100金币");
        }
    }

    public void shareWithCoins() {
        ShareState.markShared(preferences, SharePopupWindow.ShareType.COMPETIONRECORD,
                getUserId());
        updateShareLabel();
    }



}
