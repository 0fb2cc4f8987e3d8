// Stand-in for WeChat's API factory: no WeChat app here, so the API reports WeChat as not installed and sendReq pays nothing (returns false). Test hook: only a test may call answerPaidForTest(true); then WeChat counts as installed with pay support, and each PayReq sent is answered paid (sendReq returns true, paidRequests() lists it).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.List;

public class WXAPIFactory {

    /** The API level reported while the test hook is on: the first that supports pay. */
    private static final int PAY_SUPPORTED_API = 0x22000001;

    private static boolean answerPaid;
    private static final List<PayReq> paidRequests = new ArrayList<PayReq>();

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return isWXAppInstalled();
            }

            @Override
            public boolean isWXAppInstalled() {
                synchronized (WXAPIFactory.class) {
                    return answerPaid;
                }
            }

            @Override
            public int getWXAppSupportAPI() {
                return isWXAppInstalled() ? PAY_SUPPORTED_API : 0;
            }

            // True here means paid; in the WeChat SDK, true only means the request was sent, and
            // the pay result arrives later in onResp.
            @Override
            public boolean sendReq(PayReq req) {
                synchronized (WXAPIFactory.class) {
                    if (!answerPaid) {
                        return false;
                    }
                    paidRequests.add(req);
                    return true;
                }
            }
        };
    }

    /** For tests only: true makes WeChat installed and every pay request answered paid; false restores unpaid. */
    public static synchronized void answerPaidForTest(boolean paid) {
        answerPaid = paid;
        if (!paid) {
            paidRequests.clear();
        }
    }

    /** The pay requests answered paid since the test hook was switched on. */
    public static synchronized List<PayReq> paidRequests() {
        return new ArrayList<PayReq>(paidRequests);
    }
}
