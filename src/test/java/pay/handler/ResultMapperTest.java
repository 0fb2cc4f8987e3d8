/*
 * Checks ResultMapper's two translations into a merchant-facing map. mapResultString reads a
 * channel status string of key={value} pairs, and mapResultCode reads a numeric trade status with
 * an order number.
 */
package pay.handler;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;

import org.junit.Test;

public class ResultMapperTest {

    private static String fields(HashMap map) {
        // Joining respCode and errorCode lets each case be one assertion, and an absent errorCode
        // prints as "null".
        return map.get("respCode") + "/" + map.get("errorCode");
    }

    @Test
    public void channelStatusStringMapsToMerchantResult() {
        assertEquals("00/null", fields(ResultMapper.mapResultString("resultStatus={9000};memo={};result={x}")));
        assertEquals("02/null", fields(ResultMapper.mapResultString("resultStatus={6001};memo={}")));
        assertEquals("01/PE002", fields(ResultMapper.mapResultString("resultStatus={6002}")));
        assertEquals("01/PE004", fields(ResultMapper.mapResultString("resultStatus={8000}")));
        // A status that is not one of the listed values, such as 1234, falls through to 03/PE010.
        assertEquals("03/PE010", fields(ResultMapper.mapResultString("resultStatus={1234}")));
    }

    @Test
    public void tradeStatusCodeMapsToMerchantResult() {
        // Both constructor arguments are null, yet each mapResultCode case below is still expected
        // to map.
        ResultMapper mapper = new ResultMapper(null, null);

        assertEquals("00/null", fields(mapper.mapResultCode(0, "NP1")));
        assertEquals("01/PE004", fields(mapper.mapResultCode(1, "NP1")));
        // Status 7 maps to 02 with no error code, the same result as channel status 6001.
        assertEquals("02/null", fields(mapper.mapResultCode(7, "NP1")));
        assertEquals("01/PE006", fields(mapper.mapResultCode(3, "NP1")));
        assertEquals("03/PE010", fields(mapper.mapResultCode(5, "NP1")));
    }
}
