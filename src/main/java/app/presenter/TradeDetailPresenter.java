/*
 * Shows one order's details: receiver and logistics data from a trade-list request, plus goods
 * information supplied by the caller. showDetail reads goodsInfo only once, after a successful
 * 100047 response, so setGoodsInfo must be called before that response arrives. A null goodsInfo
 * leaves the goods section unset. The request runs only when the order number is non-empty.
 */
package app.presenter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.ReceiveDetailView;

import com.peldario.lrjc.client.type.ReceiveGoodsInfo;
import com.peldario.lrjc.client.type.TResResultTradeDetail;
import com.peldario.lrjc.client.type.TResResultTradeDetailData;
import com.peldario.lrjc.client.type.TResResultTradeDetailDataItem;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TradeDetailPresenter extends BasePresenter implements ResponseListener {

    private ReceiveDetailView	view;
    private String				orderNo;
    /**
     * This is separate from getUserId(); both are sent with the request, getUserId() first.
     */
    private String				userId;
    private ReceiveGoodsInfo	goodsInfo;

    public TradeDetailPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void init() {
        view = new ReceiveDetailView(activity);
    }

    public ReceiveDetailView getView() {
        return view;
    }

    @Override
    public void refresh() {
    }

    public void setGoodsInfo(ReceiveGoodsInfo goodsInfo) {
        this.goodsInfo = goodsInfo;
    }

    /**
     * Assigning the order starts the request at once, so the view from init must already exist.
     */
    public void setOrder(String orderNo, String userId) {
        this.orderNo = orderNo;
        this.userId = userId;
        requestDetail();
    }

    private void requestDetail() {
        if (StringUtils2.allNotEmpty(orderNo)) {
            RequestCallback callback = new RequestCallback("请稍候...", activity,
                    100047, this);
            apiClient.getTradeList(getUserId(), orderNo, userId, 1, 1, callback);
        }
    }

    @Override
    public void onResult(int reqCode, Object result, Exception error) {
        if (result != null) {
            if (reqCode == 100047) {
                // getData must not return null, or showDetail throws on getDetailDatas.
                showDetail(((TResResultTradeDetail) result).getData());
            }
        } else {
            ToastUtils.showExceptionToast(activity, error, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void onError(int reqCode, int what, Throwable tr) {
    }

    private void showDetail(TResResultTradeDetailData data) {
        // 收货、物流步骤信息
        List<TResResultTradeDetailDataItem> details = data.getDetailDatas();
        if (details != null && details.size() > 0) {
            // Only the first item is shown and any others are ignored. A null or empty list leaves
            // the view, including the goods section, unchanged.
            TResResultTradeDetailDataItem detail = details.get(0);
            String logisticCode = detail.getNote();
            String receiveName = detail.getDetail();
            String receiveAddress = detail.getAddress();
            // The address goes on a second line only when it is present. For example, name "A"
            // with address "B" gives "A\nB", and an empty address gives just "A".
            String reveiveString = receiveName;
            if (StringUtils2.allNotEmpty(receiveAddress)) {
                reveiveString = receiveName + "\n" + receiveAddress;
            }

            view.setLogisticText(logisticCode);
            view.setReceiveText(reveiveString);
            String status = detail.getState();
            String hasLogistics = detail.getType12();
            // The logistics part is visible only when this flag is the string "1".
            view.setLogisticVisible("1".equals(hasLogistics));
            List<String> statusList = new ArrayList<String>();
            // Steps accumulate: state "2" shows the first two steps and "3" shows all three. Any
            // other state gives an empty list.
            if ("1".equals(status)) {
                statusList.add("确认收货人信息");
            } else if ("2".equals(status)) {
                statusList.add("确认收货人信息");
                statusList.add("商品派发");
            } else if ("3".equals(status)) {
                statusList.add("确认收货人信息");
                statusList.add("商品派发");
                statusList.add("完成");
            }
            view.setLogisticSteps(statusList);

            // 商品信息
            showGoodsInfo();
        }
    }

    private void showGoodsInfo() {
        if (goodsInfo != null) {
            List<String> list = new ArrayList<String>();

            String iconUrl = goodsInfo.getGoods_icon_url();
            // Without an icon URL, a local drawable and the count are shown. With a URL, the icon
            // is loaded from it and no count is set here.
            if (StringUtils2.isEmpty(iconUrl)) {
                String num = goodsInfo.getNum();
                Drawable icon = activity.getResources().getDrawable(goodsInfo.getDrawableRes());
                view.setGoods(icon, num);
            } else {
                view.loadGoodsIcon(iconUrl);
            }

            String title = goodsInfo.getGoods_name();
            if (StringUtils2.allNotEmpty(title)) {
                list.add(title);
            }
            String sumTime = goodsInfo.getAll_num();
            if (StringUtils2.allNotEmpty(sumTime)) {
                // Each line is a label, two tabs, the value and a unit, and an empty value skips
                // its line. For example, all_num "100" adds "总需\t\t100人次".
                list.add("总需" + "\t\t" + sumTime + "人次");
            }
            String period = goodsInfo.getPeriod();
            if (StringUtils2.allNotEmpty(period)) {
                list.add("参与期次" + "\t\t" + period + "期");
            }
            String num = goodsInfo.getLucky_num();
            if (StringUtils2.allNotEmpty(num)) {
                list.add("幸运号码" + "\t\t" + num);
            }
            String participateTime = goodsInfo.getMy_num();
            if (StringUtils2.allNotEmpty(participateTime)) {
                list.add("本期参与" + "\t\t" + participateTime + "人次");
            }
            String theTime = goodsInfo.getTime();
            if (StringUtils2.allNotEmpty(theTime)) {
                list.add("开奖时间" + "\t\t" + theTime);
            }
            view.setGoodsInfo(list);
        }
    }

}
