/*
 * Base for request handlers that turn one server exchange into a ResponseData for a
 * PayRequestTask. buildRequest reports progress through the task and gets the raw reply from the
 * subclass's buildRequestString. It then fills the handler's ResponseData as a timeout, an error
 * or a success from the map parsed out of that reply. Subclasses get the reply from sendWithRetry,
 * which makes up to two send attempts.
 */
package netrequest;

import com.ipaynow.plugin.utils.StringUtils;
import com.ipaynow.plugin.utils.c_2;

import symetra.PayRequestTask;
import payment.params.RequestFactory;
import payment.query.PayParamBuilder;
import payment.common.ResponseData;
import resultcode.ErrorCode;
import resultcode.ResponseCode;
import payment.common.ResultType;

import java.util.HashMap;

/**
 * 请求处理models 基类; 异步任务+报文;
 */
public abstract class BaseRequestHandler implements RequestFactory{
    private PayRequestTask requestTask;	//上层异步任务
    /**
     * Created once per handler and filled in place, so every buildRequest call returns the same
     * object, and fields such as errorCode keep earlier values unless overwritten.
     */
    private ResponseData response;	//最终响应
    private PayParamBuilder logger;

    public BaseRequestHandler(PayRequestTask task) {
        super();
        requestTask = null;
        response = null;
        logger = null;
        this.requestTask = task;
        this.response = new ResponseData();
        this.logger = PayParamBuilder.getInstance();
    }

    @Override
    public final ResponseData buildRequest(String... params) {
        // reportProgress hands this text to publishProgress, so the dialog message changes on the
        // main thread.
        requestTask.reportProgress("处理中...");

        //发送请求报文后进行解析，出错进行记录；
        String requestString = this.buildRequestString(params);
        // sendWithRetry returns null after both attempts fail, so null is reported as a network
        // timeout with code PE002.
        if(requestString == null) {
            this.response.resultType = ResultType.HANDLE_NET_TIME_OUT;
            this.response.responseCode = ResultType.HANDLE_NET_TIME_OUT.getCode();
            this.response.errorCode = "PE002";
            this.response.errorMessage = "网络通讯超时";
        }
        else {
            //根据错误标志读取错误码，并进行错误记录;
            HashMap map = StringUtils.parseFormString(requestString, true);
            String code = (String)map.get("responseCode");
            // The response should contain responseCode; a missing key is handled as an error
            // response.
            if (!ResponseCode.SUCCESS.getCode().equals(code)) {
                String[] errorInfo;
                String responseCode = (String)map.get("responseCode");
                String unknownMessage = "未知错误";
                // In both branches errorInfo becomes the split responseMsg when present, otherwise
                // the raw code paired with a generic unknown-error text.
                if (!"A002".equals(responseCode)) {
                    if (!map.containsKey("responseMsg")) {
                        String[] defaultInfo = new String[2];
                        defaultInfo[0] = responseCode;
                        defaultInfo[1] = unknownMessage;
                        errorInfo = defaultInfo;
                    } else {
                        errorInfo = (String[]) parseErrorMessage((String) map.get("responseMsg"));
                    }
                } else if (map.containsKey("responseMsg")) {
                    errorInfo = (String[]) parseErrorMessage((String) map.get("responseMsg"));
                } else {
                    errorInfo = new String[]{responseCode, unknownMessage};
                }

                this.response.resultType = ResultType.HANDLE_ERROR;
                this.response.responseCode = responseCode;
                this.response.errorCode = errorInfo[0];
                this.response.errorMessage = errorInfo[1];
                this.response.responseMap = map;
            } else {
                String successCode = (String) map.get("responseCode");
                this.response.resultType = ResultType.HANDLE_SUCCESS;
                this.response.responseCode = successCode;
                this.response.responseMap = map;
            }
        }

        return this.response;
    }

    /**
     * Sleeps one second after a null reply or the fixed failure text, then tries again. Example:
     * null followed by a reply returns that reply after one retry. Two failures leave retryCount
     * at 2, and a final failure text becomes null so buildRequest reports a timeout.
     */
    protected static String sendWithRetry(String baseDomain, String txMessage) {
        String RemoteMessage = null;
        int retryCount = 0;
        while (retryCount < 2) {
            RemoteMessage = c_2.a(baseDomain, txMessage);
            if (RemoteMessage == null || RemoteMessage.equals("中小开发者HTTPS服务通讯失败")) {
                new StringBuilder("重发消息次数:").append(retryCount + 1);
                try {
                    Thread.sleep(1000L);
                } catch (InterruptedException e) {
                }
                retryCount++;
            } else {
                break;
            }
        }
        if(retryCount < 2) {
            new StringBuilder("接收到原报文: ").append(RemoteMessage);
            return RemoteMessage;
        }
        if ("中小开发者HTTPS服务通讯失败".equals(RemoteMessage)) {
            RemoteMessage = null;
        }
        return RemoteMessage;
    }

    protected abstract String buildRequestString(String... params);

    //解析错误消息，分割异常码和错误信息；并存入数组;
    private static String[] parseErrorMessage(String message) {
        String[] msgSegment = message.split("#");
        String[] errArray = null;
        if(msgSegment.length != 2) {
            errArray = new String[]{ErrorCode.PE011.name(), message};
        }
        else {
            errArray = msgSegment;
        }

        return errArray;
    }
}
