/*
 * Builds the body of an order details page under the base header. The body is an order info block
 * (a title and a four-row list), a divider, an empty payment section for subclasses to fill, and a
 * footer pinned to the bottom when pinFooter is set. BaseHeaderPage.createHeader invokes
 * createBody, which assigns the section fields as it builds them, so getPaymentSection returns the
 * payment container only after that call. The four constructor values feed createData, which turns
 * the amount from cents into a decimal string for display.
 */
package ui.payment;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;

import adapters.InfoListAdapter;
import items.InfoItem;
import res.ResColors;
import res.ResIds;
import views.DividerView;
import views.TitleView;
import wrappers.ListAdapterWrapper;

/**
 * 交易详情页
 */
public class OrderDetailPage extends  BaseHeaderPage {

    /**
     * Vertical column aligned to the top of the body container, holding info block, divider and
     * payment section in that order.
     */
    private LinearLayout orderRoot = null;

    private LinearLayout infoSection = null;

    private LinearLayout bottomSection = null;

    /**
     * Assigned by createFooter even when pinFooter is false and the footer is not attached.
     */
    private LinearLayout footerSection = null;

    private LinearLayout paymentSection = null;

    private String merchantName;

    private String orderNumber;

    private String orderTitle;

    /**
     * Amount as a string of whole cents; it must parse as an int, since createData passes it to
     * Integer.parseInt.
     */
    private String amountCents;

    public OrderDetailPage(Activity activity,String merchantName,String orderNumber,String orderTitle,String amountCents) {
        super(activity);
        this.merchantName = merchantName;
        this.orderNumber = orderNumber;
        this.orderTitle = orderTitle;
        this.amountCents = amountCents;
    }

    /**
     * A RelativeLayout is used so the footer can align to the bottom independently of the
     * top-aligned orderRoot.
     */
    protected void createBody(ScrollView body,boolean pinFooter) {

        RelativeLayout container = new RelativeLayout(activity);
        // FrameLayout params because ScrollView is a FrameLayout and lays out its single child
        // with them.
        FrameLayout.LayoutParams containerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
        
        orderRoot = new LinearLayout(activity);
        orderRoot.setId(ResIds.orderRootId);
        orderRoot.setOrientation(LinearLayout.VERTICAL);
        orderRoot.setBackgroundColor(ResColors.pageBackground);
        RelativeLayout.LayoutParams orderRootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        orderRootParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        /**
         * 创建订单信息模块
         */
        //infoSection
        LinearLayout orderInfoContainer = createOrderInfo();
        // Heights are fractions of contentHeight: with contentHeight 1000 the info block gets 400,
        // the payment section 470 and the footer 130, plus the scale(4) divider.
        LinearLayout.LayoutParams detailParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(contentHeight * 0.4));
        orderRoot.addView(orderInfoContainer,detailParams);

        DividerView divider = new DividerView(activity);
        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,dimens.scale(4));
        orderRoot.addView(divider,dividerParams);
        //paymentSection
        LinearLayout payContainer = createPaySection();
        LinearLayout.LayoutParams bizParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(contentHeight * 0.47));
        orderRoot.addView(payContainer, bizParams);

        //footerSection
        LinearLayout footerContainer = createFooter();
        // The footer takes RelativeLayout params with ALIGN_PARENT_BOTTOM because it sits directly
        // in container, not inside orderRoot.
        RelativeLayout.LayoutParams footerParams = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,(int)(contentHeight * 0.13));
        footerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        container.addView(orderRoot, orderRootParams);

        // With pinFooter false the footer is still built but left unattached.
        if(pinFooter)
            container.addView(footerContainer, footerParams);
        body.addView(container, containerParams);

    }

    /**
     * The list height is fixed at four rows of scale(35), matching the four items createData
     * returns; a fifth item would get no extra room.
     */
    private LinearLayout createOrderInfo(){

        infoSection = new LinearLayout(activity);
        infoSection.setBackgroundColor(ResColors.pageBackground);
        infoSection.setOrientation(LinearLayout.VERTICAL);

        TitleView title = new TitleView(activity, "订单详情");
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dimens.scale(8);

        ListView infoView = new ListView(activity);
        // Removes the list's default separators between rows.
        infoView.setDivider(null);
        ListAdapterWrapper orderAdapter = new ListAdapterWrapper(new InfoListAdapter(activity,createData(merchantName, orderNumber, orderTitle,amountCents)));
        infoView.setAdapter(orderAdapter);

        LinearLayout.LayoutParams orderParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,dimens.scale(35) * 4);
        orderParams.setMargins(dimens.scale(24),dimens.scale(5),dimens.scale(24),dimens.scale(20));
        infoSection.addView(title,titleParams);
        infoSection.addView(infoView, orderParams);
        return  infoSection;
    }

    /**
     * Returns an empty vertical section; PaymentMethodPage fills it through getPaymentSection
     * after this page's createBody has run.
     */
    private LinearLayout createPaySection(){
        paymentSection = new LinearLayout(activity);
        paymentSection.setBackgroundColor(ResColors.pageBackground);
        paymentSection.setOrientation(LinearLayout.VERTICAL);
        return paymentSection;
    }

    private LinearLayout createFooter(){
        LinearLayout footerViewContainer = new LinearLayout(activity);
        footerViewContainer.setOrientation(LinearLayout.HORIZONTAL);
        footerViewContainer.setBackgroundColor(ResColors.pageBackground);
        footerViewContainer.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

        TextView footer = new TextView(activity);
        footer.setText("勇敢 · 简单 · 温暖");
        footer.setTextColor(ResColors.footerText);
        footer.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
        footer.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams footerParams =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                                                                            LinearLayout.LayoutParams.FILL_PARENT);
        footerViewContainer.addView(footer,footerParams);
        footerSection = footerViewContainer;
        return footerViewContainer;
    }

    /**
     * Converts the cent amount to a decimal by dividing by 100.0: "1999" gives 19.99 and displays
     * as "19.99", while "100" gives 1.0 and displays as "1.0". A non-numeric amount, or one
     * outside int range, makes Integer.parseInt throw NumberFormatException.
     */
    private ArrayList<InfoItem> createData(String merchantName,String orderNumber,String orderTitle,String orderPrice) {
        ArrayList<InfoItem> data = new ArrayList<InfoItem>();
        double price = Integer.parseInt(orderPrice) / 100.0;
        orderPrice = String.valueOf(price);
        data.add(new InfoItem("商户名称",merchantName));
        data.add(new InfoItem("订单编号", orderNumber));
        data.add(new InfoItem("订单名称", orderTitle));
        data.add(new InfoItem("付款金额", orderPrice));
        return data;
    }

    /**
     * Null until createBody has run; afterwards it returns the same section instance that
     * createBody attached.
     */
    public final LinearLayout getPaymentSection() {
        return paymentSection;
    }
}
