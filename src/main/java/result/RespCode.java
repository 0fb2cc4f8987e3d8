/*
 * Trade result codes returned to the merchant, each with the two-character string from getCode.
 */
package result;

/**
 * 返回给商户的交易结果码(respCode);
 */
public enum RespCode {

	CALL_MHT_SUCCESS("00"), CALL_MHT_FAIL("01"), CALL_MHT_CANCEL("02"), CALL_MHT_UNKNOWN("03");

	private String code;

	RespCode(String code) {
		this.code = code;
	}

	public final String getCode() {
		return code;
	}
}
