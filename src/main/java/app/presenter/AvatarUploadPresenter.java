/*
 * Uploads a new avatar in two chained requests and shows the result on a PersonInfoPage.
 * uploadAvatar keeps the bitmap, shows the waiting dialog and sends the encoded image under
 * request code 100022. onResult takes the image URL from that reply and sends it with field type
 * "2" under code 100085. On the second reply it shows the kept bitmap and writes the URL into the
 * cached "user_message" record. init must run before any other method, since it creates the page
 * and the dialog they use.
 */
package app.presenter;

import android.app.Activity;
import android.graphics.Bitmap;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.PersonInfoPage;

import com.peldario.lrjc.client.dialog.WaitingDialog;
import com.peldario.lrjc.client.type.TResResultPhotoLoad;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.ImageLoader;
import com.peldario.lrjc.client.util.ToastUtils;

public class AvatarUploadPresenter extends BasePresenter implements ResponseListener {

    private PersonInfoPage avatarView;
    private WaitingDialog uploadDialog;

    private String imageUrl;
    /**
     * Kept from uploadAvatar until the 100085 reply, so the page shows the uploaded bitmap itself
     * instead of reloading it from imageUrl.
     */
    private Bitmap avatar;

    public AvatarUploadPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        avatarView = new PersonInfoPage(activity);
        uploadDialog = new WaitingDialog(activity);
        uploadDialog.setMessage("上传中");
    }

    public PersonInfoPage getAvatarView() {
        return avatarView;
    }

    @Override
    public void refresh() {

    }

    public void setProfileFields(String userSign, String imgUrl, String userName) {
        avatarView.setNickName(userName);
        avatarView.loadAvatar(imgUrl);
        avatarView.setSign(userSign);
    }

    public void uploadAvatar(Bitmap bitmap) {
        avatar = bitmap;
        uploadDialog.show();

        RequestCallback callback = new RequestCallback(activity, 100022, this);
        apiClient.uploadFile(ImageLoader.encodeBitmap(avatar), callback);
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result != null) {
            if (requestCode == 100022) {
                imageUrl = ((TResResultPhotoLoad) result).getData();

                RequestCallback callback = new RequestCallback(activity, 100085, this);
                apiClient.changeUserMessage(getUserId(), imageUrl, "2", callback);
            } else if (requestCode == 100085) {
                uploadDialog.dismissDialog();

                ToastUtils.showToast(activity, "上传成功");
                avatarView.setAvatar(avatar);
                // The cached user record is changed and saved back under "user_message", so later
                // readers of that saved record get the new avatar URL without a fresh request.
                TResResultUserMessage userMessage = getUserMessage();
                userMessage.getData().setImg_url(imageUrl);
                saveData(userMessage, "user_message");
            }
        } else {
            // This branch dismisses uploadDialog too, as onError and a successful 100085
            // reply do.
            uploadDialog.dismissDialog();
            ToastUtils.showExceptionToast(activity, e, 1);
        }
    }

    @Override
    public void onError(int requestCode, int status, Throwable e) {
        // Only the two upload request codes are handled here; an error under any other code leaves
        // the dialog as it is.
        if (requestCode == 100022 || requestCode == 100085) {
            uploadDialog.dismissDialog();
            ToastUtils.showStyledToast(activity, "上传失败", 1);
        }
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
