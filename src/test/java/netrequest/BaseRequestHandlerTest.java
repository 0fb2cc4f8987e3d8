/*
 * Checks how BaseRequestHandler turns the remote side's answer text into a ResponseData. Each case
 * subclasses the handler so that buildRequestString returns a fixed answer and nothing is sent.
 * buildRequest is then called with an order-init funcode form. The cases cover success, the two
 * shapes of error message and a missing answer.
 */
package netrequest;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import payment.common.FunCode;
import payment.common.ResponseData;
import payment.common.ResultType;
import request.ServiceType;
import symetra.PayRequestTask;

@RunWith(RobolectricTestRunner.class)
public class BaseRequestHandlerTest {

    /** What the handler makes of the remote side's answer text. */
    private static ResponseData answer(final String remote) {
        PayRequestTask task = new PayRequestTask(null, ServiceType.REMOTE_SERVICE, FunCode.ORDER_INIT, null);
        // The override ignores whatever parameters buildRequest passes down, so the result depends
        // only on the answer text given.
        return new BaseRequestHandler(task) {
            @Override
            protected String buildRequestString(String... params) {
                return remote;
            }
        }.buildRequest("funcode=" + FunCode.ORDER_INIT.getCode());
    }

    @Test
    public void successAnswerKeepsItsDecodedFields() {
        // The order name is percent-encoded UTF-8, so the expected value shows that the fields are
        // decoded after splitting.
        ResponseData data = answer("responseCode=A001&mhtOrderName=%E5%85%85%E5%80%BC");

        assertEquals(ResultType.HANDLE_SUCCESS, data.resultType);
        assertEquals("A001", data.responseCode);
        assertEquals("充值", data.responseMap.get("mhtOrderName"));
    }

    @Test
    public void errorAnswerSplitsCodeAndTextOnlyInTheCodeHashTextForm() {
        // "%23" decodes to '#' and '+' to a space, giving "A003#no order", which splits into code
        // "A003" and text "no order".
        ResponseData data = answer("responseCode=A003&responseMsg=A003%23no+order");
        assertEquals(ResultType.HANDLE_ERROR, data.resultType);
        assertEquals("A003", data.responseCode);
        assertEquals("A003", data.errorCode);
        assertEquals("no order", data.errorMessage);

        // "a#b#c" has three parts, not the code#text form, so errorCode falls back to PE011 and
        // the whole decoded text is kept as the message.
        data = answer("responseCode=A003&responseMsg=a%23b%23c");
        assertEquals("PE011", data.errorCode);
        assertEquals("a#b#c", data.errorMessage);

        // With no responseMsg, the responseCode itself becomes the error code, paired with a fixed
        // default text.
        data = answer("responseCode=A009");
        assertEquals("A009", data.errorCode);
        assertEquals("未知错误", data.errorMessage);
    }

    @Test
    public void noAnswerIsANetworkTimeout() {
        // A null answer yields HANDLE_NET_TIME_OUT with PE002 rather than an error result.
        ResponseData data = answer(null);

        assertEquals(ResultType.HANDLE_NET_TIME_OUT, data.resultType);
        assertEquals("PE002", data.errorCode);
    }
}
