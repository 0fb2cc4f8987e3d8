/*
 * Kinds of request service; REMOTE_SERVICE is the only constant.
 */
package request;

/**
 * 请求服务类型;
 */
public enum ServiceType {

	REMOTE_SERVICE
}
