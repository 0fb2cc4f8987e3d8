package items;

import java.util.ArrayList;

/**
 * 支付方式列表的一行,最多三个支付方式;
 */
public class PaymentRow extends ArrayList<PaymentItem> {
}
