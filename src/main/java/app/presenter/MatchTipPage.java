/*
 * Presenter for a match's score tip panel. The constructor fills a ScoreGamblePage with the csf
 * counts and rate plus avatars, and submitTip sends the bet through the inherited sendBet under
 * request code 100016. On success the reply updates the match info for the inherited phase, saves
 * the inherited balance into the user message and calls onBetSuccess. Failures show a toast.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import listener.OnViewClickListener;
import app.ui.ScoreGamblePage;

import com.peldario.lrjc.client.error.NoMoneyException;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.ToastUtils;

public class MatchTipPage extends BaseMatchPage implements ResponseListener {
    private ScoreGamblePage actionView;
    private RequestCallback loadingTask;

    public MatchTipPage(Activity activity, TResResultMatchDetailData matchData, OnViewClickListener listener) {
        super(activity);
        this.matchData = matchData;
        actionView = new ScoreGamblePage(this.activity, listener);
        // Odds are built from the csf counts and rate only.
        actionView.updateOdds(matchData.getCsf_count_a(), matchData.getCsf_count_b(), matchData.getCsf_rate_pre());
        actionView.loadAvatars(matchData);
    }

    @Override
    public void init() {

    }

    @Override
    public void refresh() {
    }

    public ScoreGamblePage getActionView() {
        return actionView;
    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        // Replies with other request codes are ignored.
        if (requestCode == 100016) {
            if (result != null) {
                // Phase 0 skips the match-info update; the balance save and onBetSuccess still
                // run.
                if (phase != 0) {
                    actionView.updateMatchInfo(phase, getLoginData().getData().getImg_url(), matchData);
                }
                TResResultUserMessage message = getUserMessage();
                message.getData().setBalance(balance);
                // The updated message is saved under "user_message" before onBetSuccess runs.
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
     * Sends the bet (reply code 100016) and moves the score offset by the coins.
     */
    public void submitTip(int type, int option, int extra, String note, int flag) {
        loadingTask = new RequestCallback("请稍候", activity, 100016, this);
        sendBet(type, option, extra, note, flag, loadingTask);
        // The score offset is set as soon as the bet is sent, regardless of outcome.
        actionView.setScoreOffset(option);
    }
}
