/*
 * Shows the user's money balance and exchanges an entered amount for gold. The balance comes from
 * cached "user_message" data divided by 100, and exchangeGold sends the entered amount times 100
 * as request 100033. On success, onResult calls requestUserInfo, whose UserMessageTask callback
 * rereads the cache through loadBalance. init must run before refresh or exchangeGold.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.flow.UserMessageTask;
import app.ui.CoinExchangePage;

import com.peldario.lrjc.client.type.SaveData;
import com.peldario.lrjc.client.type.TResResultUserMessage;
import com.peldario.lrjc.client.type.TResResultUserMessageData;
import com.peldario.lrjc.client.util.EventReporter;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * 元宝兑换Presenter
 */
public class GoldExchangePage extends BasePresenter implements ResponseListener {

    private CoinExchangePage goldView;

    public GoldExchangePage(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        goldView = new CoinExchangePage(activity);
    }

    public CoinExchangePage getGoldView() {
        return goldView;
    }

    @Override
    public void refresh() {
        loadBalance();
    }

    private void loadBalance() {
        // Without a cached entry the balance shows 0. Cached money is divided by 100, the inverse
        // of exchangeGold's ×100; for example, 2500 shows as 25.
        SaveData data = loadData("user_message");
        if (data != null) {
            TResResultUserMessage result = (TResResultUserMessage) data.getObj();
            goldView.setBalance(result.getData().getMoney() / 100);
        } else {
            goldView.setBalance(0);
        }
    }

    public void requestUserInfo() {
        new UserMessageTask(activity, new UserMessageTask.UserMessageListener() {
            @Override
            public void onMessageLoaded(TResResultUserMessageData data) {
                loadBalance();
            }

            @Override
            public void onLoginRequired() {

            }
        }).startRequest();
    }

    @Override
    public void onResult(int requestCode, Object result, Exception error) {
        if (result != null) {
            if (requestCode == 100033) {
                ToastUtils.showToast(activity, "兑换成功");
                requestUserInfo();
            }
        } else {
            ToastUtils.showExceptionToast(activity, error, 0);
        }
    }

    @Override
    public void onError(int requestCode, int status, Throwable error) {

    }

    public void exchangeGold(){
        String goldStr = goldView.getAmountText();
        if (StringUtils2.allNotEmpty(goldStr)){
            // The text must parse as an int, or valueOf throws NumberFormatException. For example,
            // "5" sends 500, while "0" or a negative value only shows the prompt.
            int gold = Integer.valueOf(goldStr);
            if (gold > 0) {
                // The input is cleared and the event reported as soon as the request is sent,
                // before any reply.
                goldView.clearInput();
                apiClient.exchangeGold(getUserId(), gold*100, new RequestCallback(activity, 100033, this));
                EventReporter.reportEvent(activity, "changeGold_complete");
            }else{
                ToastUtils.showToast(activity, "请输入您要兑换的元宝数");
            }
        }else{
            ToastUtils.showToast(activity, "请输入您要兑换的元宝数");
        }
    }
}
