package payment.common;

import java.util.HashMap;

import request.ServiceType;

/**
 * 一次请求的响应;
 */
public class ResponseData {

	public ResultType resultType;
	public String responseCode;
	public String errorCode;
	public String errorMessage;
	/**
	 * Raw map: keys and values carry no type, so every read needs a cast.
	 */
	@SuppressWarnings("rawtypes")
	public HashMap responseMap;
	/** Stays UNKNOWN_FUNCODE until PayRequestTask copies in the request's own. */
	public FunCode funCode = FunCode.UNKNOWN_FUNCODE;
	public ServiceType params;
}
