/*
 * Shows the user's balance on a card page, reading it from the cached user message once init has
 * created the page. loadBalance fetches the message again through UserMessageTask and redraws the
 * card both when the load succeeds and when login is required.
 */
package app.presenter;

import android.app.Activity;

import app.api.ResponseListener;
import app.flow.UserMessageTask;
import app.ui.BuildBalancePage;

import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;

public class UserBalancePresenter extends BasePresenter implements ResponseListener {

    private BuildBalancePage cardView;

    public UserBalancePresenter(Activity activity) {

        super(activity);
    }

    @Override
    public void init() {

        cardView = new BuildBalancePage(activity);
    }

    public BuildBalancePage getCardView() {
        return cardView;
    }

    @Override
    public void refresh() {

    }

    public void showBalance() {
        // 显示余额
        TResResultUserMessage msg = getUserMessage();
        // With no cached message the card shows "--" instead of a number.
        if (msg != null) {
            String outBalance = msg.getData().getBalance() + "";
            cardView.setCoin(outBalance);
        } else {
            cardView.setCoin("--");
        }
    }

    // user message
    public void loadBalance() {
        new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData data) {

                showBalance();
            }

            @Override
            public void onLoginRequired() {
                // The shared cache is cleared before redrawing, so the card is drawn from whatever
                // getUserMessage returns afterwards.
                cache.clear();

                showBalance();
            }
        }).startRequest();
    }

    @Override
    public void onResult(int type, Object result, Exception e) {

    }

    @Override
    public void onError(int type, int errCode, Throwable detailMessage) {

    }

}
