/*
 * Backs a settings view that has an update hint and an exit control. checkUpdate runs an update
 * check, stores its result under "update_soft" in preferences and redraws the hint. showState
 * redraws the hint from that stored value and shows the exit control only when the login has not
 * expired. init must run first because every path writes to the view.
 */
package app.presenter;

import android.app.Activity;
import android.widget.Toast;

import app.flow.UpdateChecker;
import app.api.ResponseListener;
import app.ui.SettingView;

import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * 更新
 */
public class UpdatePresenter extends BasePresenter implements ResponseListener {
    private UpdateChecker updateChecker;

    private SettingView view;

    public UpdatePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        view = new SettingView(activity);
    }

    public SettingView getView() {
        return view;
    }

    @Override
    public void refresh() {
    }

    public void showState() {
        refreshUpdateState();
        view.setExitVisible(!isLoginExpired());
    }

    private void refreshUpdateState() {
        boolean updated = preferences.getBoolean("update_soft", false);
        view.setUpdateHint(updated);
    }

    public void checkUpdate() {
        updateChecker = new UpdateChecker(activity, true, new UpdateChecker.UpdateListener() {

            @Override
            public void onUpdateResult(boolean success) {
                // The result is stored before the refresh because refreshUpdateState reads the
                // flag back from preferences, not from success.
                preferences.edit().putBoolean("update_soft", success).commit();
                refreshUpdateState();
                if (!success) {
                    // A false result is shown as the version already being the newest.
                    ToastUtils.showStyledToast(activity, "当前已经是最新版本", Toast.LENGTH_LONG);
                }
            }
        });
        updateChecker.startRequest();
    }

    public void checkLoginState() {
        String userId = getUserId();
        if (StringUtils2.allNotEmpty(userId)) {
        }
    }

    @Override
    public void onResult(int reqCode, Object result, Exception error) {
    }

    @Override
    public void onError(int reqCode, int what, Throwable tr) {
    }

}
