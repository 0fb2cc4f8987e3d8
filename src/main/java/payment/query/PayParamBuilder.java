/*
 * Builds URL form strings for a trade-result query and a voucher request, through one singleton
 * reached by getInstance. Both builders clear and refill one shared HashMap. The query string is
 * signed: its fields plus the MD5 of SignConfig.key are MD5-hashed, and that signature is added to
 * the map before the final string is made.
 */
package payment.query;

import com.ipaynow.plugin.utils.NativeUtils;
import com.ipaynow.plugin.utils.StringUtils;

import java.util.HashMap;

import payment.common.FunCode;
import payment.core.SignConfig;

public final class PayParamBuilder {

	@SuppressWarnings("rawtypes")
	private HashMap params;

	@SuppressWarnings("rawtypes")
	private PayParamBuilder() {

		params = new HashMap(13);
	}

	// Used by the holder class to create the single instance.
	PayParamBuilder(byte b) {

		this();
	}

	@SuppressWarnings("unchecked")
	public final String buildQueryParams(String appId, String mhtOrderNo) {

		// Clearing drops fields left by the previous build, since both builders share this map.
		params.clear();
		params.put("funcode", FunCode.QUERY_TRADE_RESULT.getCode());
		params.put("appId", appId);
		params.put("mhtOrderNo", mhtOrderNo);
		params.put("mhtCharset", "UTF-8");
		String queryString = StringUtils.createFormString(params, true, false);
		queryString += ("&" + NativeUtils.md5(SignConfig.key));
		// The hash covers only the four fields above, because mhtSignature and mhtSignType are put
		// into the map only after it is computed.
		queryString = NativeUtils.md5(queryString);
		params.put("mhtSignature", queryString);
		params.put("mhtSignType", "MD5");
		queryString = StringUtils.createFormString(params, false, false);

		return queryString;
	}

	@SuppressWarnings("unchecked")
	public final String buildVoucherParams(String appId, String mhtOrderNo,
			String orderSysReserveSign, String payChannelType) {

		params.clear();
		params.put("funcode", FunCode.VOUCHER_GET.getCode());
		params.put("appId", appId);
		// The mhtOrderNo argument is sent under the key nowPayOrderNo.
		params.put("nowPayOrderNo", mhtOrderNo);
		params.put("orderSysReserveSign", orderSysReserveSign);
		params.put("payChannelType", payChannelType);
		params.put("deviceType", "01");
		String queryString = StringUtils.createFormString(params, false, false);

		return queryString;
	}

	public static PayParamBuilder getInstance() {

		return ParamBuilderHolder.instance;
	}
}
