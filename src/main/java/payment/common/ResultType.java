/*
 * Outcome of handling a request, each with the one-character code that getCode returns.
 */
package payment.common;

/**
 * 请求处理结果类型;
 */
public enum ResultType {

	HANDLE_SUCCESS("0"), HANDLE_ERROR("1"), HANDLE_NET_TIME_OUT("2");

	private String code;

	ResultType(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}
}
