// Stand-in for the UnionPay payment SDK's pay screen (com.unionpay.uppay.PayActivity): never started.
package com.unionpay.uppay;

import android.app.Activity;

public class PayActivity extends Activity {
}
