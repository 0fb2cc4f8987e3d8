package com.peldario.lrjc.client.util;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;

import com.peldario.lrjc.client.app.LRJCApplication;

import java.util.List;

/**
 * 获取手机信息的工具。详细参照{@link android.telephony.TelephonyManager }。
 */
public class TelephonyUtils {

    /**
     * Resolved once, when the class loads. The application context must already exist by then, or
     * initialization fails.
     */
    private static TelephonyManager telephonyManager = (TelephonyManager) LRJCApplication
            .getAppContext().getSystemService(Context.TELEPHONY_SERVICE);

    /***
     * 判断sim卡是否已经就绪 TelephonyManager.SIM_STATE_READY ;
     * 
     * @return
     */
    public static boolean isSimReady() {
        // Only SIM_STATE_READY counts. Absent, locked and unknown states all return false.
        return (getSimState() == TelephonyManager.SIM_STATE_READY) ? true
                : false;
    }

    /**
     * Returns a constant indicating the state of the phone
     * 
     * @return int
     * @see TelephonyManager.CALL_STATE_IDLE, TelephonyManager.CALL_STATE_RINGING, TelephonyManager.CALL_STATE_OFFHOOK 
     */
    public static int getCallState() {
        return telephonyManager.getCallState();
    }

    /**
     * Returns the current location of the device. Return null if current
     * location is not available.
     * 
     * @return CellLocation
     */
    public static CellLocation getCellLocation() {
        return telephonyManager.getCellLocation();
    }

    /**
     * Returns the unique device ID, for example, the IMEI for GSM phones.
     * Return null if device ID is not available.
     * 
     * @return String
     */
    public static String getDeviceId() {
        // On Android this needs the READ_PHONE_STATE permission, and it may return null on devices
        // without telephony.
        return telephonyManager.getDeviceId();
    }

    /**
     * Returns the software version number for the device, for example, the IMEI/SV for
     * GSM phones. Return null if the software version is not available.
     * 
     * @return String
     */
    public static String getDeviceSoftwareVersion() {
        return telephonyManager.getDeviceSoftwareVersion();
    }

    /**
     * 
     * Returns the phone number string for line 1, for example, the MSISDN for a
     * GSM phone. Return null if it is unavailable.
     * 
     * @return String
     */
    public static String getLine1Number() {
        // The platform often returns null or an empty string, because many SIMs do not store their
        // own number.
        return telephonyManager.getLine1Number();
    }

    /**
     * Returns the neighboring cell information of the device.
     * 
     * @return List
     */
    public static List<NeighboringCellInfo> getNeighboringCellInfo() {
        // Many devices return null or an empty list here.
        return telephonyManager.getNeighboringCellInfo();
    }

    /**
     * Returns the ISO country code equivalent for the current registered
     * operator's MCC (Mobile Country Code). Return null if not available
     * 
     * @return String
     */
    public static String getNetworkCountryIso() {
        return telephonyManager.getNetworkCountryIso();
    }

    /**
     * 
     * Returns the numeric name (MCC+MNC) of current registered operator.
     * Returns a 5 or 6 digit decimal number as a string. The first 3 digits are
     * the MCC, and the second 2 or 3 digits are the MNC. Return null if it is
     * unavailable. 
     * 
     * @return String
     */
    public static String getNetworkOperator() {
        return telephonyManager.getNetworkOperator();
    }

    /**
     * Returns the alphabetic name of current registered operator.Returns the
     * name or null if unavailable.
     * 
     * @return String
     */
    public static String getNetworkOperatorName() {
        return telephonyManager.getNetworkOperatorName();
    }

    /**
     * Returns a constant indicating the radio technology (network type)
     * currently in use on the device.
     * 
     * @return int
     */
    public static int getNetworkType() {
        return telephonyManager.getNetworkType();
    }

    /**
     * Returns a constant indicating the device phone type. This indicates the
     * type of radio used to transmit voice calls.
     * 
     * @return int
     */
    public static int getPhoneType() {
        return telephonyManager.getPhoneType();
    }

    /**
     * Returns the ISO country code equivalent of the SIM providers's country
     * code.
     * 
     * @return String
     */
    public static String getSimCountryIso() {
        return telephonyManager.getSimCountryIso();
    }

    /**
     * Returns the MCC+MNC (mobile country code + mobile network code) of the
     * provider of the SIM. 5 or 6 decimal digits. Return null if it is
     * unavailable.
     * 
     * @return String 
     */
    public static String getSimOperator() {
        return telephonyManager.getSimOperator();
    }

    /**
     * Returns the Service Provider Name (SPN). Return null if it is unavailable.
     * 
     * @return String
     */
    public static String getSimOperatorName() {
        return telephonyManager.getSimOperatorName();
    }

    /**
     * Returns the serial number of the SIM, if applicable. Return null if it is
     * unavailable.
     * 
     * @return String
     */
    public static String getSimSerialNumber() {
        // Like the device ID, this needs phone-state permission, so callers must handle null.
        return telephonyManager.getSimSerialNumber();
    }

    /**
     * Returns a constant indicating the state of the device SIM card, such as
     * SIM_STATE_UNKNOWN, SIM_STATE_ABSENT or SIM_STATE_READY.
     * 
     * @return int
     */
    public static int getSimState() {
        return telephonyManager.getSimState();
    }

    /**
     * 
     * Returns the unique subscriber ID, for example, the IMSI for a GSM phone.
     * Return null if it is unavailable.
     * 
     * @return
     */
    public static String getSubscriberId() {
        // Needs phone-state permission. Returns null when no SIM is present.
        return telephonyManager.getSubscriberId();
    }

    /**
     * Returns the alphabetic identifier associated with the voice mail number.Return null
     * if it is unavailable.
     * 
     * @return String
     */
    public static String getVoiceMailAlphaTag() {
        return telephonyManager.getVoiceMailAlphaTag();
    }

    /**
     * Returns the voice mail number. Return null if it is unavailable.
     * 
     * @return String
     */
    public static String getVoiceMailNumber() {
        return telephonyManager.getVoiceMailNumber();
    }

    /**
     * Returns a boolean indicating whether the device has an ICC card.
     * 
     * @return boolean
     */
    public static boolean isIccCardPresent() {
        // True only when a card is present. It does not mean the card is ready, so check
        // isSimReady for that.
        return telephonyManager.hasIccCard();
    }

    /**
     * Returns true if the device is considered roaming on the current network,
     * for a GSM purposes.
     * 
     * @return boolean
     */
    public static boolean isNetworkRoaming() {
        return telephonyManager.isNetworkRoaming();
    }

    /**
     * Returns a constant indicating the type of activity on a data connection.
     * 
     * @return int
     */
    public static int getDataActivity() {
        return telephonyManager.getDataActivity();
    }

    /**
     * Returns a constant indicating the current data connection state.
     * 
     * @return int
     */
    public static int getDataState() {
        return telephonyManager.getDataState();
    }

}
