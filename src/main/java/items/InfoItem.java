/*
 * One label and value pair for an order detail row, fixed at construction.
 */
package items;

/**
 * 订单详情的一行:名称和值;
 */
public class InfoItem {

	private String label;
	private String value;

	public InfoItem(String label, String value) {
		this.label = label;
		this.value = value;
	}

	public final String getLabel() {
		return label;
	}

	public final String getValue() {
		return value;
	}
}
