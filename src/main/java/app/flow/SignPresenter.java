/*
 * Fetches the user's sign-in record, decides whether the user already signed today, chooses which
 * dialog to offer, and sends the claim request. startRequest sends tag 100013. onResult passes
 * that response to handleSignInfo, which builds both dialogs and sets alreadySigned and
 * reachedMax, then reports the status to SignCallback. The caller then calls showDialogs. Either
 * dialog's confirm leads to claimReward under tag 100014, and any dismissal reaches onDismissed.
 */
package app.flow;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import app.api.RequestCallback;
import app.api.ResponseListener;
import com.peldario.lrjc.client.dialog.OldUserSignDialog;
import com.peldario.lrjc.client.dialog.SignDialog;
import com.peldario.lrjc.client.type.TResResultGetSignData;
import com.peldario.lrjc.client.type.TResResultgetSign;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 签到业务逻辑
 */
public class SignPresenter extends BasePresenter implements ResponseListener, OldUserSignDialog.OnSignConfirmListener, SignDialog.OnSignListener {

    private SignCallback callback;
    private String signKey;
    private SignDialog signDialog;
    private OldUserSignDialog rewardDialog;
    /**
     * Reset to true at the start of handleSignInfo, so a failure before a branch is chosen, such
     * as null data, leaves the user treated as signed.
     */
    private boolean alreadySigned = true;
    private boolean reachedMax = false;
    private Activity activity2;

    public SignPresenter(Activity activity, String signKey,
                        SignCallback callback) {
        super(activity);
        this.activity2 = activity;
        this.signKey = signKey;
        this.callback = callback;
    }

    @Override
    public void startRequest() {
        RequestCallback request = new RequestCallback("请稍候", activity2, 100013, this);
        application.getUserSignMessage(signKey,request);
    }

    @Override
    public void onResult(int tag, Object obj, Exception paramException) {
        if (obj != null) {
            switch (tag) {
                case 100013:
                    handleSignInfo((TResResultgetSign) obj);
                    callback.onSignStatus(alreadySigned);
                    break;
                case 100014:
                    ToastUtils.showStyledToast(activity2, "领取奖励成功", Toast.LENGTH_LONG);
                    callback.onRewardClaimed();
                    break;
            }
        } else {
            ToastUtils.showStyledToast(activity2, paramException.getMessage(), Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onError(int tag, int statusCode, Throwable error) {

    }

    private void handleSignInfo(TResResultgetSign obj) {
        //  判断签到信息是否和今天的日期相匹配的，若相同，则显示已签
        alreadySigned = true;
        signDialog = new SignDialog(activity2, this);
        rewardDialog = new OldUserSignDialog(activity2, this);
        try {
            TResResultGetSignData data = obj.getData();
            // A missing or empty user id is handled like a first sign-in: day 1 is marked and
            // reachedMax is cleared.
            if (!("").equals(data.getUserId()) && null != data.getUserId()) {
                if (!StringUtils2.isEmpty(data.getQdDay())) {
                    // Today's date in yyyy-MM-dd form is compared with the part of getCreateTime
                    // before the first space. The user counts as signed only when the two match.
                    String nowTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis()));
                    if (!StringUtils2.isEmpty(data.getCreateTime()) && data.getCreateTime().contains(" ") && nowTime.equals(data.getCreateTime().split(" ")[0])) {
                        // 已经签到
                        alreadySigned = true;
                    } else {
                        alreadySigned = false;
                        // A count below 8 marks the next day, so a getQdDay of 3 marks 4. At 8 or
                        // more, reachedMax is set and the reward dialog is used. A non-numeric
                        // value throws into the catch, and the dismiss listeners are then not
                        // attached.
                        if (Integer.parseInt(data.getQdDay()) < 8) {
                            reachedMax = false;
                            signDialog.markSignedDays(Integer.parseInt(data.getQdDay()) + 1);
                        } else {
                            reachedMax = true;
                        }
                    }
                } else {
                    reachedMax = false;
                    alreadySigned = false;
                    signDialog.markSignedDays(1);
                }
            } else {
                reachedMax = false;
                alreadySigned = false;
                signDialog.markSignedDays(1);
            }
            // Both listeners forward to onDismissed, so the caller hears of a dismissal whichever
            // dialog was shown.
            signDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onDismissed();
                }
            });

            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    callback.onDismissed();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must follow a 100013 response; before that both dialogs are null and nothing is shown.
     * SignDialog is shown when reachedMax is false and the reward dialog when it is true. Both are
     * skipped while the activity is finishing.
     */
    public void showDialogs() {
        if (!reachedMax && signDialog != null) {
            if (activity2 != null && !activity2.isFinishing()) {
                signDialog.showIfActive();
            }
        }
        if (reachedMax && rewardDialog != null) {
            if (activity2 != null && !activity2.isFinishing()) {
                rewardDialog.showIfActive();
            }
        }
    }

    /**
     * Sends the claim under tag 100014 and reports the day_sign event at send time, whatever the
     * result.
     */
    private void claimReward() {
        RequestCallback request = new RequestCallback("领取中", activity2, 100014, this);
        application.doUserSign(signKey, request);
        EventReporter.reportEvent(activity2, "day_sign");
    }

    /**
     * SignDialog 的回调
     */
    public void onSign() {
        claimReward();
    }

    /**
     * Reward dialog 的回调
     */
    @Override
    public void onComplete() {
        claimReward();
    }

    public interface SignCallback {
        void onSignStatus(boolean signed);
        void onRewardClaimed();
        void onDismissed();
    }
}
