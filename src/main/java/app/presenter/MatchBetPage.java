/*
 * Presenter for one match's two-way bet panel. The constructor fills a TwoWayScoreView from the
 * match data, and submitBet sends the bet through the inherited sendBet under request code 100016.
 * onResult handles that reply: on success it refreshes the panel for the inherited phase, stores
 * the inherited balance in the saved user message and calls onBetSuccess. On failure it shows a
 * toast, with its own notice for NoMoneyException.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import listener.OnViewClickListener;
import app.ui.TwoWayScoreView;

import com.peldario.lrjc.client.error.NoMoneyException;
import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.util.ToastUtils;

public class MatchBetPage extends BaseMatchPage implements ResponseListener {
    private TwoWayScoreView actionView;
    private RequestCallback loadingTask;

    public MatchBetPage(Activity activity, TResResultMatchDetailData matchData, OnViewClickListener listener) {
        super(activity);
        this.matchData = matchData;
        actionView = new TwoWayScoreView(this.activity, listener);
        // The first stats row takes the csf counts and rate, the second the cyx ones.
        actionView.updateTeam1Stats(matchData.getCsf_count_a(), matchData.getCsf_count_b(), matchData.getCsf_rate_pre());
        actionView.updateTeam2Stats(matchData.getCyx_count_a(), matchData.getCyx_count_b(), matchData.getCyx_rate_pre());
        actionView.loadAvatars(matchData);
    }

    @Override
    public void init() {

    }

    @Override
    public void refresh() {

    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        if (result != null) {
            if (requestCode == 100016) {
                // Phase 0 leaves the panel unchanged; the balance save and onBetSuccess still run.
                if (phase != 0) {
                    actionView.updateByPhase(phase, getLoginData().getData().getImg_url(), matchData);
                }
                TResResultUserMessage message = getUserMessage();
                message.getData().setBalance(balance);
                // The updated message is saved under "user_message" before onBetSuccess runs.
                saveData(message, "user_message");
                onBetSuccess();
            }
        } else if (requestCode == 100016) {
            // A lack of funds gets its own notice; any other failure is passed to
            // showExceptionToast.
            if (error instanceof NoMoneyException){
                ToastUtils.showStyledToast(activity, "余额不足", 1);
            }else {
                ToastUtils.showExceptionToast(activity, error,1);
            }
        }
    }

    @Override
    public void onError(int requestCode, int code, Throwable error) {
        // All request codes are handled alike here, showing the error's message.
        ToastUtils.showStyledToast(activity, error.getMessage(), 1);
    }

    /**
     * Sends the bet and moves the view offset by the coins put in.
     */
    public void submitBet(int type, int option, int extra, String note, int flag) {
        loadingTask = new RequestCallback("请稍候", activity, 100016, this);
        sendBet(type, option, extra, note, flag, loadingTask);
        // The offset is applied as soon as the bet is sent, without waiting for the reply.
        actionView.setOffset(option);
    }

    public TwoWayScoreView getActionView() {
        return actionView;
    }

    public String getTitle() {
        // Returns null when no match data is set; getSubtitle below does the same.
        return matchData != null ? matchData.getAname() : null;
    }

    public String getSubtitle() {
        return matchData != null ? matchData.getBname() : null;
    }
}
