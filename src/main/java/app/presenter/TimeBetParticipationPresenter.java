/*
 * Shows the detail of one period in the user's participation records. init creates the view.
 * loadDetail sends request code 100052 with the period id and the current user id. onResult casts
 * the reply and fills the view's title, participant count and participation list. init must run
 * before a reply arrives, because onResult writes to the view it creates.
 */
package app.presenter;

import android.app.Activity;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.TimeBetParticipationView;
import com.peldario.lrjc.client.type.TResResultMyRecordForTimeBetDetail;
import com.peldario.lrjc.client.type.TResResultMyRecordForTimeBetDetailDataResult;

/**
 * 我的参与记录中的详情
 */
public class TimeBetParticipationPresenter extends BasePresenter implements ResponseListener {
    private TimeBetParticipationView detailView;

    public TimeBetParticipationPresenter(Activity activity) {
        super(activity);
    }

    private RequestCallback request;

    @Override
    public void init() {
        detailView = new TimeBetParticipationView(activity);
    }

    public TimeBetParticipationView getDetailView() {
        return detailView;
    }

    @Override
    public void onResult(int requestCode, Object obj, Exception exception) {
        // Only non-null replies are handled; failures go to onError, which is empty.
        if (obj != null) {
            switch (requestCode) {
                case 100052://我的抽奖记录的详情
                    TResResultMyRecordForTimeBetDetail result = (TResResultMyRecordForTimeBetDetail) obj;
                    TResResultMyRecordForTimeBetDetailDataResult data = result.getData();
                    // Nothing is shown when data is missing or its result list is empty. Title
                    // example: period 12 with goods X gives "第12期   X".
                    if (data != null && data.getResult().size() != 0) {
                        detailView.setTitleAndAmount("第" + data.getPeriod() + "期   " + data.getGoods_name(), "本期参与:  " + data.getNum_sell() + "人次");
                        detailView.setParticipations(data.getResult(), data.getLucky_number());
                    }
                    break;
            }
        }
    }

    @Override
    public void onError(int requestCode, int error, Throwable exception) {

    }

    @Override
    public void refresh() {

    }

    public void loadDetail(String periodId) {
        // Code 100052 must match the case in onResult, and this presenter is passed as the
        // listener.
        request = new RequestCallback("加载中", activity, 100052, this);
        apiClient.getShishiRecords(periodId, getUserId(), request);
    }
}
