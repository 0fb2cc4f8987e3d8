/*
 * Shows coin detail entries and their total on a CoinDetailView. showDetail sums each entry's
 * getIomoney value, shows the sum as text and hands the entries to a new CancelledMatchAdapter.
 */
package app.presenter;

import android.app.Activity;

import app.ui.CoinDetailView;

import com.peldario.lrjc.client.adapter.CancelledMatchAdapter;
import com.peldario.lrjc.client.type.TResResultRMGDetail;
import com.peldario.lrjc.client.type.TResResultRMGDetailData;

import java.util.List;

public class RmgDetailPresenter extends BasePresenter {

    private CoinDetailView rmgView;

    public RmgDetailPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        rmgView = new CoinDetailView(activity);
    }

    public CoinDetailView getRmgView() {
        return rmgView;
    }

    @Override
    public void refresh() {

    }

    public void showDetail(TResResultRMGDetail result) {
        if (result != null) {
            List<TResResultRMGDetailData> data = result.getData();
            // A null result, or null or empty data, leaves the view unchanged. Example: entries of
            // 20, 5 and 10 show "35".
            if (data != null && data.size() != 0) {
                int rmgCount = 0;
                for (TResResultRMGDetailData item : data) {
                    rmgCount += item.getIomoney();
                }
                rmgView.setCoin(String.valueOf(rmgCount));
                CancelledMatchAdapter rmgAdapter = new CancelledMatchAdapter(activity);
                rmgAdapter.setItems(data);
                rmgView.setAdapter(rmgAdapter);
            }
        }
    }
}
