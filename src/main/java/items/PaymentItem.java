/*
 * One payment choice shown in a row: its logo, display name and channel code, set at construction
 * and read through getters, plus the row it belongs to.
 */
package items;

import android.graphics.drawable.Drawable;

/**
 * 一个支付方式:图标,名称,渠道码;
 */
public class PaymentItem {

	private PaymentRow row;
	private Drawable logo;
	private String name;
	private String channelCode;

	public PaymentItem(PaymentRow row, Drawable logo, String name, String channelCode) {
		this.row = row;
		this.logo = logo;
		this.name = name;
		this.channelCode = channelCode;
	}

	public final Drawable getLogo() {
		return logo;
	}

	public final String getName() {
		return name;
	}

	public final String getChannelCode() {
		return channelCode;
	}
}
