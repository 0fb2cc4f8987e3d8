// Stand-in for the UnionPay payment SDK (com.unionpay.UPPayAssistEx): no UnionPay app is here, so nothing is paid.
package com.unionpay;

import android.app.Activity;

public class UPPayAssistEx {

    /** Starts no payment: the trade stays unpaid. */
    public static void startPayByJAR(Activity activity, Class payActivity, String spId, String sysProvider, String tn, String mode) {
    }
}
