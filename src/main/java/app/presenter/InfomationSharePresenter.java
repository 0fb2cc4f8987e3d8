/*
 * Handles commenting on an information detail screen. showShareDialog creates the comment popup
 * once and shows it anchored to the view. Sending from the popup calls submitShare, which posts
 * the text with the logged-in user's id, name and image. On success the popup is hidden and the
 * host activity, which must be an InfomationDetailsActivity, opens its comments.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.InfoDetailView;

import com.peldario.lrjc.client.activitys.InfomationDetailsActivity;
import com.peldario.lrjc.client.dialog.CommentPopup;
import com.peldario.lrjc.client.type.TResResultLogin;
import com.peldario.lrjc.client.type.TResResultLoginData;
import com.peldario.lrjc.client.util.ToastUtils;

public class InfomationSharePresenter extends BasePresenter
         implements ResponseListener {

    private InfoDetailView view;
    private RequestCallback request;
    private CommentPopup shareDialog;

    public InfomationSharePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        this.view = new InfoDetailView(activity);
        view.setCommentVisible(true);
    }

    public InfoDetailView getView() {
        return this.view;
    }

    @Override
    public void refresh() {
    }

    public void showShareDialog(final String infoId) {
        // The popup and its listener are created only on the first call, so the infoId captured
        // then is used for every later send, even if later calls pass another id.
        if (shareDialog == null) {
            shareDialog = new CommentPopup(activity, new CommentPopup.OnCommentSendListener() {

                @Override
                public void onSend(String commentMsg) {
                    submitShare(infoId, commentMsg);
                }
            });
        }
        shareDialog.show(view.getView());
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result != null) {
            switchRequest:
            switch (requestCode) {
            case 100070:
                shareDialog.hide();
                ((InfomationDetailsActivity) activity).openComments();
                break;
            default:
            }
        } else {
            ToastUtils.showExceptionToast(activity, e, 1);
        }
    }

    @Override
    public void onError(int requestCode, int errorCode, Throwable e) {
    }

    public void submitShare(String infoId, String commentMsg) {
        // The callback is built before the login check; with no login data the method returns
        // without sending anything.
        request = new RequestCallback("请稍候", activity, 100070, this);
        TResResultLogin userData = this.getLoginData();
        if(userData == null) {
            return;
        }

        TResResultLoginData loginData = userData.getData();
        String userId = loginData.getUserid();
        String name = loginData.getName();
        String userImg = loginData.getImg_url();
        // The user fields come from the stored login data, not from the view.
        apiClient.addPing(userId, infoId,
                "1", "0",
                name, userImg,
                commentMsg, request);
    }
}
