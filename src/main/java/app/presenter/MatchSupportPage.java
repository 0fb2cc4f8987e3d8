/*
 * Presenter for a match's Bo3 support panel. The constructor fills a GambleBo3Panel with the csf
 * counts and rate plus avatars, and submitSupport sends the bet through the inherited sendBet
 * under request code 100016. On success the reply updates the team info for the inherited phase,
 * saves the inherited balance into the user message and calls onBetSuccess. Failures show a toast.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import listener.OnViewClickListener;
import app.ui.GambleBo3Panel;

import com.peldario.lrjc.client.error.NoMoneyException;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.ToastUtils;

public class MatchSupportPage extends BaseMatchPage implements ResponseListener {
    private GambleBo3Panel actionView;
    private RequestCallback loadingTask;

    public MatchSupportPage(Activity activity, TResResultMatchDetailData matchData, OnViewClickListener listener) {
        super(activity);
        this.matchData = matchData;
        actionView = new GambleBo3Panel(this.activity, listener);
        // Odds come from the csf counts and rate only.
        actionView.setOdds(matchData.getCsf_count_a(), matchData.getCsf_count_b(), matchData.getCsf_rate_pre());
        actionView.setAvatars(matchData);
    }

    @Override
    public void init() {

    }

    @Override
    public void refresh() {

    }

    public GambleBo3Panel getActionView() {
        return actionView;
    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        // Only the 100016 reply is handled; any other code is ignored.
        if (requestCode == 100016) {
            if (result != null) {
                // Phase 0 skips the team-info update; the balance save and onBetSuccess still run.
                if (phase != 0) {
                    actionView.setTeamInfo(phase, getLoginData().getData().getImg_url(), matchData);
                }
                TResResultUserMessage message = getUserMessage();
                message.getData().setBalance(balance);
                // The balance goes into the message, which is saved under "user_message" before
                // onBetSuccess runs.
                saveData(message, "user_message");
                onBetSuccess();
            }else if (error instanceof NoMoneyException){
                // A lack of funds gets its own notice; other failures go to showExceptionToast.
                ToastUtils.showStyledToast(activity, "余额不足", 1);
            }else {
                ToastUtils.showExceptionToast(activity, error,1);
            }
        }
    }

    @Override
    public void onError(int requestCode, int code, Throwable error) {
        ToastUtils.showStyledToast(activity, error.getMessage(), 1);
    }

    /**
     * Sends the bet (reply code 100016) and moves the panel's score offset by the coins.
     */
    public void submitSupport(int type, int option, int extra, String note, int flag) {
        loadingTask = new RequestCallback("请稍候", activity, 100016, this);
        sendBet(type, option, extra, note, flag, loadingTask);
        // The score offset is set right after sending, not on success.
        actionView.setScoreOffset(option);
    }
}
