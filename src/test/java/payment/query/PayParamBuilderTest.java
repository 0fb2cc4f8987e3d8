/*
 * Checks the two form-encoded messages that PayParamBuilder builds, parsing each back into a map
 * with StringUtils.parseFormString. The query message must carry an MD5 signature over its other
 * fields. The voucher message must carry exactly the six expected fields.
 */
package payment.query;

import static org.junit.Assert.assertEquals;

import com.ipaynow.plugin.utils.StringUtils;

import java.security.MessageDigest;
import java.util.HashMap;

import org.junit.Test;

import payment.common.FunCode;
import payment.core.SignConfig;

public class PayParamBuilderTest {

    @Test
    public void queryMessageIsSignedOverItsSortedFieldsAndTheHashedKey() throws Exception {
        HashMap fields = StringUtils.parseFormString(PayParamBuilder.getInstance().buildQueryParams("app1", "order1"), false);

        String code = FunCode.QUERY_TRADE_RESULT.getCode();
        assertEquals(code, fields.get("funcode"));
        assertEquals("app1", fields.get("appId"));
        assertEquals("order1", fields.get("mhtOrderNo"));
        assertEquals("MD5", fields.get("mhtSignType"));
        // The signed text lists the fields in name order as key=value joined by '&', and leaves
        // out mhtSignType and mhtSignature.
        String signed = "appId=app1&funcode=" + code + "&mhtCharset=UTF-8&mhtOrderNo=order1";
        // The key is hashed first, then appended after '&', and the whole string is hashed again.
        assertEquals(md5(signed + "&" + md5(SignConfig.key)), fields.get("mhtSignature"));
    }

    @Test
    public void voucherMessageCarriesThePluginOrderNumberAndChannel() {
        HashMap fields = StringUtils.parseFormString(
                PayParamBuilder.getInstance().buildVoucherParams("app1", "NP7", "sign7", "11"), false);

        assertEquals(FunCode.VOUCHER_GET.getCode(), fields.get("funcode"));
        assertEquals("NP7", fields.get("nowPayOrderNo"));
        assertEquals("sign7", fields.get("orderSysReserveSign"));
        assertEquals("11", fields.get("payChannelType"));
        assertEquals("01", fields.get("deviceType"));
        // The size check makes sure the voucher message carries no field beyond the six asserted.
        assertEquals(6, fields.size());
    }

    /**
     * Returns the MD5 digest of the text's UTF-8 bytes as lowercase hex, the same form the
     * signature is compared in.
     */
    private static String md5(String text) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            // Masking with 0xff keeps each byte in 0–255, so "%02x" always gives two digits; byte
            // -1 becomes "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
