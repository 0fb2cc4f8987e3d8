package app.presenter;

import android.app.Activity;
import android.content.Intent;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.PersonInfoEditPage;

import com.peldario.lrjc.client.util.KeyboardUtils;
import com.peldario.lrjc.client.util.LogUtil;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * Edits either the signature or one other profile field, then hands the new value back to the
 * calling screen.
 */
public class ChangeInfoPresenter extends BasePresenter implements ResponseListener {

    private PersonInfoEditPage infoView;

    private boolean editingNickName;
    private String newValue;

    public ChangeInfoPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        infoView = new PersonInfoEditPage(activity);
    }

    public PersonInfoEditPage getInfoView() {
        return infoView;
    }

    @Override
    public void refresh() {
    }

    /**
     * Must run after init, because it writes straight into infoView.
     */
    public void setEditParams(String sign, String nickName, boolean isNickName) {
        editingNickName = isNickName;
        infoView.setEditMode(isNickName);
        infoView.setSign(sign);
        infoView.setNickName(nickName);
    }

    public void submitChange(String userId) {
        KeyboardUtils.hideKeyboard(activity, infoView.getView());

        // The text is taken from the nickname box or the sign box, as chosen in setEditParams. An
        // empty value sends no request and leaves the screen open.
        newValue = editingNickName ? infoView.getNickName() : infoView.getSign();
        if (StringUtils2.allNotEmpty(newValue)) {
            LogUtil.log("changeInfo", newValue);
            RequestCallback callback = new RequestCallback("请稍候...", activity, 100085, this);
            // The field type sent to the server is "1" for the nickname and "3" for the signature
            // ("2" is the avatar).
            apiClient.changeUserMessage(userId, newValue, editingNickName ? "1" : "3", callback);
        }
    }

    @Override
    public void onResult(int requestCode, Object result, Exception e) {
        if (result != null) {
            if (requestCode == 100085) {
                ToastUtils.showToast(activity, "修改成功");
                Intent data = new Intent();
                // The caller reads the saved text from the "message" extra together with
                // RESULT_OK.
                data.putExtra("message", newValue);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        } else {
            ToastUtils.showExceptionToast(activity, e, 1);
        }
    }

    @Override
    public void onError(int requestCode, int status, Throwable e) {

    }
}
