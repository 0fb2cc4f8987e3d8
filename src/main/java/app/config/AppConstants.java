/*
 * Holds the app identifier, signing key and four payment codes as public static final string
 * constants.
 */
package app.config;

public class AppConstants {
    public static final String appId="YOUR_APP_ID";
    public static final String signKey="YOUR_SIGN_KEY";
    public static final String payCode1="YOUR_PAY_CODE_1";
    public static final String payCode2="YOUR_PAY_CODE_2";
    public static final String payCode3="YOUR_PAY_CODE_3";
    public static final String payCode4="YOUR_PAY_CODE_4";
}
