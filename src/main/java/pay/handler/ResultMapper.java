/*
 * Turns payment result reports into maps holding respCode and, for failures and unknown outcomes,
 * also errorCode and respMsg. The static method parses a semicolon-separated result string, and
 * the instance method maps an integer result code. Dispatcher responses are passed on unchanged to
 * the caller's listener.
 */
package pay.handler;

import android.app.ProgressDialog;

import java.util.HashMap;

import payment.callback.ResponseListener;
import payment.common.ResponseData;
import resultcode.ErrorCode;
import result.RespCode;

public class ResultMapper extends BasePayHandler {

    public ResultMapper(ResponseListener request, ProgressDialog progressDialog) {
        super(request, progressDialog);
    }

    /**
     * Example: "s={6001};x=y" gives the first part "s={6001}", then "{6001}" after the '=', then
     * "6001" once the wrapper characters are stripped, and maps to cancel. Input with no '='
     * throws ArrayIndexOutOfBoundsException, and a non-numeric value throws NumberFormatException.
     */
    public static HashMap mapResultString(String resultString) {
        HashMap result = new HashMap();
        // first ';'-separated part is key=value, with the value wrapped in one character on each side
        String status = resultString.split(";")[0];
        // Only the text between the first and second '=' is kept, so a value that itself contains
        // '=' is cut short.
        status = status.split("=")[1];
        status = status.substring(1, status.length() - 1);
        // Integer.valueOf is unboxed to an int for the switch.
        switch (Integer.valueOf(status)) {
            case 9000:
                result.put("respCode", RespCode.CALL_MHT_SUCCESS.getCode());
                break;
            // Codes 4000 and 8000 give the same failure, PE004.
            case 4000:
                result.put("respCode", RespCode.CALL_MHT_FAIL.getCode());
                result.put("errorCode", ErrorCode.PE004.name());
                result.put("respMsg", ErrorCode.PE004.getMessage());
                break;
            case 6001:
                result.put("respCode", RespCode.CALL_MHT_CANCEL.getCode());
                break;
            case 6002:
                result.put("respCode", RespCode.CALL_MHT_FAIL.getCode());
                result.put("errorCode", ErrorCode.PE002.name());
                result.put("respMsg", ErrorCode.PE002.getMessage());
                break;
            case 8000:
                result.put("respCode", RespCode.CALL_MHT_FAIL.getCode());
                result.put("errorCode", ErrorCode.PE004.name());
                result.put("respMsg", ErrorCode.PE004.getMessage());
                break;
            // Any code not listed is reported as unknown with PE010.
            default:
                result.put("respCode", RespCode.CALL_MHT_UNKNOWN.getCode());
                result.put("errorCode", ErrorCode.PE010.name());
                result.put("respMsg", ErrorCode.PE010.getMessage());
                break;
        }
        return result;
    }

    /**
     * Codes 2 and 7 both mean cancel. Codes 1, 3 and 4 are failures with PE004, PE006 and PE010.
     * Every other nonzero code is reported as unknown, also with PE010, so code 4 differs from an
     * unknown code only in its respCode.
     */
    public HashMap mapResultCode(int resultCode, String payOrderId) {
        HashMap result = new HashMap();
        if (resultCode == 0) {
            result.put("respCode", RespCode.CALL_MHT_SUCCESS.getCode());
        } else if (resultCode == 1) {
            result.put("respCode", RespCode.CALL_MHT_FAIL.getCode());
            result.put("errorCode", ErrorCode.PE004.name());
            result.put("respMsg", ErrorCode.PE004.getMessage());
        } else if (resultCode == 2) {
            result.put("respCode", RespCode.CALL_MHT_CANCEL.getCode());
        } else if (resultCode == 3) {
            result.put("respCode", RespCode.CALL_MHT_FAIL.getCode());
            result.put("errorCode", ErrorCode.PE006.name());
            result.put("respMsg", ErrorCode.PE006.getMessage());
        } else if (resultCode == 4) {
            result.put("respCode", RespCode.CALL_MHT_FAIL.getCode());
            result.put("errorCode", ErrorCode.PE010.name());
            result.put("respMsg", ErrorCode.PE010.getMessage());
        } else if (resultCode == 7) {
            result.put("respCode", RespCode.CALL_MHT_CANCEL.getCode());
        } else {
            result.put("respCode", RespCode.CALL_MHT_UNKNOWN.getCode());
            result.put("errorCode", ErrorCode.PE010.name());
            result.put("respMsg", ErrorCode.PE010.getMessage());
        }

        return result;
    }

    @Override
    public void onResponse(ResponseData response) {
        request.onResponse(response);
    }

}
