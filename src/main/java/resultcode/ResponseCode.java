/*
 * Server response codes; SUCCESS is the only constant.
 */
package resultcode;

/**
 * 服务端响应码(responseCode);
 */
public enum ResponseCode {

	SUCCESS("A001");

	private String code;

	ResponseCode(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}
}
