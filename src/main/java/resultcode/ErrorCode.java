/*
 * Plugin error codes, each carrying the Chinese description that getMessage returns.
 */
package resultcode;

/**
 * 插件错误码及其说明;
 */
public enum ErrorCode {

	PE002("网络通讯超时"), PE004("支付失败"), PE006("支付渠道不可用"), PE010("支付结果未知"), PE011("响应信息格式错误");

	private String message;

	ErrorCode(String message) {
		this.message = message;
	}

	public final String getMessage() {
		return message;
	}
}
