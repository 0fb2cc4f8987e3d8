/*
 * Supported payment channels, each carrying the channel code string that getCode returns.
 */
package paytype;

/**
 * 支付渠道及其渠道码(payChannelType);
 */
public enum PayChannel {

	UPMP("11"), ALIPAY("12"), WECHAT_PLUGIN_PAY("13"), WECHAT_WAP_PAY("14"), BAIDU_PAY("15"), QQ_PAY("25");

	private String code;

	PayChannel(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}
}
