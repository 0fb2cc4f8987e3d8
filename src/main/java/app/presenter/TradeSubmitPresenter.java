/*
 * Collects recipient details for a prize order and submits them. setTradeInfo must run after init,
 * because it stores the order id, name and type and fills the form. submitTrade then checks the
 * number field and sends one order request, reusing the callback created in init. A successful
 * reply broadcasts the prize name and closes the activity.
 */
package app.presenter;

import android.app.Activity;
import android.content.Intent;

import app.api.RequestCallback;
import app.api.ResponseListener;
import app.ui.ReceiveInfoPage;

import com.peldario.lrjc.client.util.ValidateUtils;
import com.peldario.lrjc.client.util.StringUtils2;
import com.peldario.lrjc.client.util.ToastUtils;

/**
 * 
 * @description 确认订单界面
 */
public class TradeSubmitPresenter extends BasePresenter implements ResponseListener {

    private ReceiveInfoPage formView;
    private String contact;
    private int tradeType;
    private String prizeName;
    /**
     * Created once in init and reused by every submit, so every reply arrives under code 100046.
     */
    private RequestCallback submitCallback;

    public TradeSubmitPresenter(Activity activity) {

        super(activity);
    }

    @Override
    public void init() {

        formView = new ReceiveInfoPage(activity);
        submitCallback = new RequestCallback("请稍候...", activity, 100046, this);
    }

    public ReceiveInfoPage getFormView() {
        return formView;
    }

    @Override
    public void refresh() {

    }

    public void setTradeInfo(String id, String name, int type) {
        contact = id;
        tradeType = type;
        prizeName = name;

        formView.setGoodsName(name);
        formView.setType(type);
    }

    // 购买
    public void submitTrade() {

        String uId = getUserId();
        // Nothing is sent when the user id or the stored order id fails the check.
        if (StringUtils2.allNotEmpty(new String[] { uId, contact })) {
            String name = formView.getName();
            String phone = formView.getNumber();
            String province = formView.getAddress1();
            String city = formView.getAddress2();
            String note = formView.getNote();
            String phoneannex;

            // For type 3 the number field holds a QQ number: it goes only into the labelled annex,
            // and the phone argument is null. Any other type needs a number that passes
            // ValidateUtils.isMobile; otherwise a toast is shown and the submit stops.
            if (tradeType != 3) {
                if (ValidateUtils.isMobile(phone)) {
                    phoneannex = "手机号码：" + phone;
                } else {
                    ToastUtils.showToast(activity, "请输入正确的手机号码");
                    return;
                }
            } else {
                phoneannex = "QQ号码：" + phone;
                phone = null;
            }

            // Province and city are joined with no separator into one address argument.
            apiClient.getGoodsTrade(uId, contact, name, phone, province
                    + city, phoneannex, note, submitCallback);
        }
    }

    @Override
    public void onResult(int type, Object result, Exception e) {

        if (result != null) {
            switch (type) {
            case 100046:
                Intent intent = new Intent("com.peldario.lrjc.client.goodsTrade.success");
                intent.putExtra("prize_name", prizeName);
                activity.sendBroadcast(intent);
                activity.finish();
                break;
            }
        } else {
            // Any failed reply shows the exception toast with flag 1, whatever its code.
            ToastUtils.showExceptionToast(activity, e, 1);
        }
    }

    @Override
    public void onError(int type, int errCode, Throwable detailMessage) {

    }

}
