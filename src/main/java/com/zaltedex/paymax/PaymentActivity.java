/*
 * Forwards onCreate, onNewIntent and onDestroy to the current payment only when it is a WechatPay.
 * A back press reports a cancel, and the activity finishes itself on its second resume.
 */
package com.zaltedex.paymax;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zaltedex.paymax.pay.Pay;
import com.zaltedex.paymax.pay.WechatPay;

public class PaymentActivity extends Activity {
    /**
     * Stays false through the first onResume so that resume keeps the activity open, and any later
     * resume, such as coming back from another app, finishes it.
     */
    private boolean mClose = false;

    @Override // android.app.Activity
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (PaymaxSDK.mPay != null && (PaymaxSDK.mPay instanceof WechatPay)) {
            WechatPay pay = (WechatPay) PaymaxSDK.mPay;
            pay.onCreate(this);
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        if (PaymaxSDK.mPay != null && (PaymaxSDK.mPay instanceof WechatPay)) {
            WechatPay pay = (WechatPay) PaymaxSDK.mPay;
            pay.onDestroy();
            // mPay is cleared here only for a WechatPay, and any other payment stays in
            // PaymaxSDK.mPay.
            PaymaxSDK.mPay = null;
        }
        super.onDestroy();
    }

    @Override // android.app.Activity
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (PaymaxSDK.mPay != null && (PaymaxSDK.mPay instanceof WechatPay)) {
            WechatPay pay = (WechatPay) PaymaxSDK.mPay;
            pay.onNewIntent(this, intent);
        }
    }

    @Override // android.app.Activity
    protected void onPause() {
        super.onPause();
    }

    @Override // android.app.Activity
    protected void onResume() {
        super.onResume();
        if (this.mClose) {
            finish();
        }
        this.mClose = true;
    }

    @Override // android.app.Activity
    public void onBackPressed() {
        if (PaymaxSDK.mPay != null) {
            // Reports CODE_FAIL_CANCEL (4004) with 1, the CHANNEL_WX value, as the second
            // argument, whichever payment is running.
            PaymaxSDK.mPay.onPayFinished(PayResult.makeResult(4004, 1));
        }
        super.onBackPressed();
    }
}
