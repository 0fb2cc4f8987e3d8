/*
 * Fills a TimeBetSuccessView with the details of a received prize; init creates the view and must
 * run before bindGoods, which ignores null info.
 */
package app.presenter;

import android.app.Activity;

import app.ui.TimeBetSuccessView;
import com.peldario.lrjc.client.type.ReceiveGoodsInfo;

/**
 * 查看领取资料
 */
public class ReceiveGoodsPresenter extends BasePresenter {
    private TimeBetSuccessView goodsView;

    public ReceiveGoodsPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        goodsView = new TimeBetSuccessView(activity);
    }

    public TimeBetSuccessView getGoodsView() {
        return goodsView;
    }

    @Override
    public void refresh() {

    }

    public void bindGoods(ReceiveGoodsInfo info) {
        if(info != null) {
            // Passes my_num, goods_name, time and lucky_num in the order showResult takes them.
            goodsView.showResult(info.getMy_num(), info.getGoods_name(), info.getTime(), info.getLucky_num());
        }
    }
}
