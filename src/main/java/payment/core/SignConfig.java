/*
 * Holds the signing key in one public, mutable static field.
 */
package payment.core;

/**
 * MD5签名密钥;
 */
public final class SignConfig {

	public static String key = "";
}
