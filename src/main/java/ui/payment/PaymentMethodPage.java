/*
 * Extends the order details page by filling its payment section with a title and a list of payment
 * channels parsed from a comma-separated code|name string. A channel gets an item only if its code
 * matches a known PayChannel and the PaySession flags checked for that channel are on. Entries are
 * grouped three per PaymentRow. setPaymentListener supplies one factory for both the header back
 * button and the list's BackClickListener, so it must be called before createHeader triggers
 * createBody.
 */
package ui.payment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

import adapters.PaymentListAdapter;
import paytype.PayChannel;
import items.PaymentItem;
import items.PaymentRow;
import pay.session.PaySession;
import payment.resources.ImageAsset;
import res.ResColors;
import views.TitleView;
import wrappers.ListAdapterWrapper;

/**
 * 支付方式页面
 */
public final class PaymentMethodPage  extends OrderDetailPage{

    /**
     * Comma-separated entries, each in the form code|name.
     */
    private String channelCodes;

    private PaymentBackFactory paymentListener = null;

    public PaymentMethodPage(Activity activity, String merchantName, String orderNumber, String orderTitle, String amountCents, String channelCodes) {
        super(activity,merchantName,orderNumber,orderTitle,amountCents);
        this.channelCodes = channelCodes;
    }

    @Override
    protected final void createBody(ScrollView body, boolean pinFooter) {
        // Must run first: the parent's createBody creates paymentSection, which getPaymentSection
        // returns below.
        super.createBody(body,pinFooter);
        LinearLayout container = getPaymentSection();
        TitleView title = new TitleView(activity, "请选择支付方式");
        // Height 0 with weights 1.5 and 8.5 splits the section's space 15:85 between title and
        // channel panel, after the title's top margin; a 470-high section with no margin gives
        // about 70 and 400.
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 0, 1.5f);
        titleParams.topMargin = dimens.scale(8);
        container.addView(title, titleParams);

        RelativeLayout payWayPanel = new RelativeLayout(activity);
        payWayPanel.setGravity(Gravity.CENTER);
        payWayPanel.setBackgroundColor(ResColors.pageBackground);
        LinearLayout.LayoutParams payWayParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,0,8.5f);
        int padding =dimens.scale(8);
        payWayPanel.setPadding(padding,padding,padding,0);

        ListView listView = new ListView(activity);
        listView.setDivider(null);
        listView.setVerticalFadingEdgeEnabled(true);
        listView.setFocusable(false);
        listView.setDividerHeight(dimens.scale(15));
        ArrayList itemList = parseChannels(channelCodes);
        // paymentListener must already be set, because createBackListener is called on it here.
        PaymentListAdapter adapter = new PaymentListAdapter(activity,itemList,paymentListener.createBackListener());
        ListAdapterWrapper payWayAdapter = new ListAdapterWrapper(adapter);
        listView.setAdapter(payWayAdapter);

        RelativeLayout.LayoutParams listParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.FILL_PARENT);
        listParams.addRule(RelativeLayout.CENTER_VERTICAL);
        listParams.leftMargin = dimens.scale(20);
        listParams.rightMargin = dimens.scale(20);
        payWayPanel.addView(listView,listParams);
        container.addView(payWayPanel, payWayParams);
    }

    private ArrayList parseChannels(String channelCodes){
        String[] channels = channelCodes.split(",");
        ArrayList<PaymentRow> list = new ArrayList<PaymentRow>();
        // Rows hold up to three items; a full row is pushed to the list just before the next item
        // is added.
        PaymentRow row = new PaymentRow();
        Drawable logo = null;
        PaySession config = PaySession.getInstance();
        for (String channel:channels) {
            // The pipe must be escaped because split takes a regex and a bare | means alternation;
            // every entry must contain the separator, since match[1] is read without a check.
            String[] match = channel.split("\\|");
            String channelCode = match[0];
            String channelName = match[1];
            PaymentItem item = null;
            // Each code has its own PaySession flag conditions; if none holds, item stays null and
            // is still added to the row below.
            if(channelCode.equals(PayChannel.UPMP.getCode()) && config.isPromptEnable()) {
                logo = iconLoader.getImage(ImageAsset.UPMP_LOGO, 70,40);
                item = new PaymentItem(row,logo,channelName,channelCode);
            }
            if(channelCode.equals(PayChannel.ALIPAY.getCode()) && config.isFullscreen()) {
                logo = iconLoader.getImage(ImageAsset.ALI_LOGO, 70,40);
                item = new PaymentItem(row,logo,channelName,channelCode);
            }
            if(channelCode.equals(PayChannel.WECHAT_WAP_PAY.getCode()) && config.isShowResult() && config.isRetryOnFail() && config.isRootCheck()) {
                logo = iconLoader.getImage(ImageAsset.WECHAT_LOGO, 70,40);
                item = new PaymentItem(row,logo,channelName,channelCode);
            }
            if(channelCode.equals(PayChannel.WECHAT_PLUGIN_PAY.getCode()) && config.isBackEnable() && config.isRetryOnFail() && config.isCertCheck()) {
                logo = iconLoader.getImage(ImageAsset.WECHAT_LOGO, 70,40);
                item = new PaymentItem(row,logo,channelName,channelCode);
            }
            if(channelCode.equals(PayChannel.BAIDU_PAY.getCode()) && config.isAutoLogin()){
                logo = iconLoader.getImage(ImageAsset.BAIDU_LOGO, 70,40);
                item = new PaymentItem(row,logo,channelName,channelCode);
            }
            if(channelCode.equals(PayChannel.QQ_PAY.getCode()) && config.isRecycleEnable() && config.isWxPay() && config.isGcEnable()){
                logo = iconLoader.getImage(ImageAsset.QQ_LOGO, 70,40);
                item = new PaymentItem(row,logo,channelName,channelCode);
            }

            // Trace for entries A, B, C, D: A, B and C fill the first row; at D the row has size
            // 3, so it goes into the list and D starts a new row, which the final add appends,
            // giving two rows.
            if(row.size()==3){
                list.add(row);
                row = new PaymentRow();
            }
            row.add(item);
        }
        // The last row is always appended, so the list holds at least one row; with exactly three
        // entries the single full row is appended here.
        list.add(row);
        return list;
    }

    /**
     * Also registers the factory as the header's back factory, so one call covers both listeners.
     */
    public final void setPaymentListener(PaymentBackFactory payBackListenerFactory) {
        super.setBackClickFactory(payBackListenerFactory);
        this.paymentListener = payBackListenerFactory;
    }
}
