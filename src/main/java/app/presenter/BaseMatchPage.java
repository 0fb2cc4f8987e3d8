package app.presenter;

import android.app.Activity;

import com.peldario.lrjc.client.type.TResResultMatchDetailData;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * Base of the four bet pages of one match (MatchBetPage, MatchFollowPage, MatchSupportPage,
 * MatchTipPage): the match, the option of the last bet click, the balance that a page saves after
 * a bet, and the coin bet request they send.
 */
public abstract class BaseMatchPage extends BasePresenter {
    protected TResResultMatchDetailData matchData;
    /** Option of the last bet click: 1 to 4 a team option, 0 a score. */
    protected int phase;
    /** Balance left after the bet, saved into the stored user message on success. */
    protected int balance;

    public BaseMatchPage(Activity activity) {
        super(activity);
    }

    /** A bet needs a stored login and user message (the balance shown in the pay dialog). */
    public boolean needsLogin() {
        // Both stored entries are required. A login whose user message has not been loaded yet
        // still counts as needing login.
        return getLoginData() == null || getUserMessage() == null;
    }

    /**
     * option is kept as phase until the next click. It is 1 to 4 for a team option and 0 for a
     * score.
     */
    public void selectOption(int option) {
        this.phase = option;
    }

    public void setBalance(int balance) {
        this.balance = balance;
    }

    protected void onBetSuccess() {
        ToastUtils.showStyledToast(activity, "竞猜成功", 1);
    }

    /**
     * Sends the coin bet (matchBuy): kind of bet, coins, side (1 team A, 2 team B) or, for a
     * score bet, the score text, and the match id.
     */
    protected void sendBet(int type, int coins, int side, String score, int matchId,
            app.api.RequestCallback callback) {
        // A non-empty score replaces the side as the description. A score bet sends the score
        // text, and a team bet sends "1" or "2".
        String desc = score != null && score.length() > 0 ? score : String.valueOf(side);
        apiClient.buyMatch(getUserId(), coins, desc, String.valueOf(type), "", String.valueOf(matchId),
                callback);
    }
}
