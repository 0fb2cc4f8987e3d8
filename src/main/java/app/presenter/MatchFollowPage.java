/*
 * Presenter for a match's three-way follow panel. The constructor fills a ThreeWayScoreView with
 * the cyx counts and rate, and submitFollow sends the bet through the inherited sendBet under
 * request code 100016. On success the reply refreshes the panel for the inherited phase, saves the
 * inherited balance into the user message and calls onBetSuccess. Failures show a toast.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import listener.OnViewClickListener;
import app.ui.ThreeWayScoreView;

import com.peldario.lrjc.client.error.NoMoneyException;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.ToastUtils;

public class MatchFollowPage extends BaseMatchPage implements ResponseListener {
    private ThreeWayScoreView actionView;
    private RequestCallback loadingTask;

    public MatchFollowPage(Activity activity, TResResultMatchDetailData matchData, OnViewClickListener listener) {
        super(activity);
        this.matchData = matchData;
        actionView = new ThreeWayScoreView(this.activity, listener);
        // Only the cyx figures are shown here, unlike the two-way panel, which also shows the csf
        // figures.
        actionView.updateStats(matchData.getCyx_count_a(), matchData.getCyx_count_b(), matchData.getCyx_rate_pre());
        actionView.loadAvatars(matchData);
    }

    @Override
    public void init() {

    }

    @Override
    public void refresh() {
    }

    public ThreeWayScoreView getActionView() {
        return actionView;
    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        // Replies with any other request code are ignored entirely.
        if (requestCode == 100016) {
            if (result != null) {
                // Phase 0 skips the panel refresh; the balance is still saved.
                if (phase != 0) {
                    actionView.updateByPhase(phase, getLoginData().getData().getImg_url(), matchData);
                }
                TResResultUserMessage message = getUserMessage();
                message.getData().setBalance(balance);
                // The balance is written into the message and saved under "user_message" before
                // onBetSuccess runs.
                saveData(message, "user_message");
                onBetSuccess();
            }else if (error instanceof NoMoneyException){
                ToastUtils.showStyledToast(activity, "余额不足", 1);
            }else {
                ToastUtils.showExceptionToast(activity, error,1);
            }
        }
    }

    @Override
    public void onError(int requestCode, int code, Throwable error) {
        // Every request code produces the same toast with the error's message.
        ToastUtils.showStyledToast(activity, error.getMessage(), 1);
    }

    /**
     * Sends the bet (reply code 100016) and shifts the view by the coins put in.
     */
    public void submitFollow(int type, int option, int extra, String note, int flag) {
        loadingTask = new RequestCallback("请稍候", activity, 100016, this);
        sendBet(type, option, extra, note, flag, loadingTask);
        // The offset moves as soon as the bet is sent, before any reply arrives.
        actionView.setOffset(option);
    }
}
