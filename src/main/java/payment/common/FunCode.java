/*
 * Request function codes; each constant carries the string that getCode returns for the funcode
 * field.
 */
package payment.common;

/**
 * 请求功能码;报文中以funcode字段发送;
 */
public enum FunCode {

	ORDER_INIT("F001"), VOUCHER_GET("F002"), QUERY_TRADE_RESULT("F003"), UNKNOWN_FUNCODE("F000");

	private String code;

	FunCode(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}
}
