/*
 * Pays through the Lakala SDK by taking the credential object for the charge's channel and copying
 * its fields into a Bundle that is passed to LKLPaySDK.start along with a Handler. The outcome
 * comes back as a Message whose Bundle carries payState, and LKLHandler turns that into a
 * PayResult.
 */
package com.zaltedex.paymax.pay;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.velrorio.pay.ui.activity.LKLPaySDK;
import com.zaltedex.paymax.PayLog;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class LKLPay extends Pay {
    /**
     * The no-argument Handler constructor binds to the Looper of the thread that constructs this
     * LKLPay, so that thread must have one.
     */
    private LKLHandler mHandler = new LKLHandler(this);

    public LKLPay(PaymaxCallback callback, String chargeJson) {
        super(callback, chargeJson);
    }

    /**
     * Returns credential.<channel> as a JSONObject, or null after logging if any step fails.
     */
    private JSONObject getChargeString(String chargeJson) {
        JSONObject charge = null;
        try {
            JSONObject charges = new JSONObject(chargeJson);
            String mChannel = charges.getString("channel");
            charge = charges.getJSONObject("credential").getJSONObject(mChannel);
            return charge;
        } catch (Exception e) {
            PayLog.e(e);
            return charge;
        }
    }

    /**
     * Each getter throws JSONException when its key is missing, totalAmount must be an integer,
     * and a null json throws NullPointerException. In every one of these cases pay catches the
     * exception and reports 4001 with channel 4, and charset is always fixed to "00".
     */
    private Bundle getBundle(JSONObject json) throws JSONException {
        Bundle bundle = new Bundle();
        bundle.putString("mercOrdNo", json.getString("merchantOrderNo"));
        bundle.putString("token", json.getString("token"));
        bundle.putString("charset", "00");
        bundle.putString("totalAmount", String.valueOf(json.getInt("totalAmount")));
        bundle.putString("orderTime", json.getString("orderTime"));
        bundle.putString("merchantName", json.getString("merchantName"));
        bundle.putString("merchantId", json.getString("merchantId"));
        bundle.putString("mercUserNo", json.getString("merchantUserNo"));
        return bundle;
    }

    @Override // com.zaltedex.paymax.pay.Pay
    public void pay(Activity activity) {
        try {
            JSONObject chargeJson = getChargeString(this.mJson);
            Bundle bundle = getBundle(chargeJson);
            if (bundle.get("mercUserNo") == null) {
                onPayFinished(PayResult.makeResult(4301, 4, 1, "用户商户号为空"));
            } else {
                LKLPaySDK.start(activity, bundle, this.mHandler);
            }
        } catch (Exception e) {
            PayLog.e(e);
            onPayFinished(PayResult.makeResult(4001, 4, 1, null));
        }
    }

    static class LKLHandler extends Handler {
        /**
         * Holds the payment weakly, so a message that arrives after the payment is collected is
         * dropped instead of keeping it alive.
         */
        private WeakReference<Pay> mRef;

        public LKLHandler(Pay pay) {
            this.mRef = new WeakReference<>(pay);
        }

        private void onPayFinished(PayResult result) {
            if (this.mRef.get() != null) {
                this.mRef.get().onPayFinished(result);
            }
        }

        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            Bundle bundle = (Bundle) msg.obj;
            String payState = bundle.get("payState").toString();
            if (TextUtils.equals(payState, "0")) {
                onPayFinished(PayResult.makeResult(2000, 4, 0, "支付成功"));
            } else if (TextUtils.equals(payState, "1")) {
                onPayFinished(PayResult.makeResult(4005, 4, 1, "支付失败"));
            } else if (TextUtils.equals(payState, "2")) {
                onPayFinished(PayResult.makeResult(4004, 4, 2, "取消支付"));
            }
        }
    }
}
