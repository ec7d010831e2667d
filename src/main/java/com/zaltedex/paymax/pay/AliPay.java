/*
 * Pays through the Alipay SDK by pulling the order string from the charge JSON and running PayTask
 * on a background thread. The raw result text is turned into a PayResult by check, and that result
 * is passed to onPayFinished on the same thread.
 */
package com.zaltedex.paymax.pay;

import android.app.Activity;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.zaltedex.paymax.PayLog;
import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class AliPay extends Pay {
    /**
     * Captures the digits inside resultStatus={...} and the non-empty text inside memo={...}, and
     * ";memo=" must follow the status directly.
     */
    private static final Pattern sPattern = Pattern.compile("resultStatus=\\{(\\d+?)\\};memo=\\{(.+?)\\}");

    public AliPay(PaymaxCallback callback, String chargeJson) {
        super(callback, chargeJson);
    }

    /**
     * Reads credential.<channel>.orderInfo, where the key under credential is the charge's own
     * channel value, and on any exception it logs and returns the empty string.
     */
    private String getChargeString(String chargeJson) {
        String charge = "";
        try {
            JSONObject charges = new JSONObject(chargeJson);
            String mChannel = charges.getString("channel");
            charge = charges.getJSONObject("credential").getJSONObject(mChannel).getString("orderInfo");
            return charge;
        } catch (Exception e) {
            PayLog.e(e);
            return charge;
        }
    }

    @Override // com.zaltedex.paymax.pay.Pay
    public void pay(final Activity activity) {
        // Runs on a new thread, so onPayFinished also fires on that thread and not on the UI
        // thread.
        new Thread(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                String charge = AliPay.this.getChargeString(AliPay.this.mJson);
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(charge, true);
                Log.d("magical", "aliResult=" + result);
                AliPay.this.onPayFinished(AliPay.check(result));
            }
        }).start();
    }

    /**
     * For example, "resultStatus={9000};memo={ok}" gives CODE_SUCCESS (2000). Status 6001 gives
     * cancel (4004), 4000 gives failure (4005), 8000 gives 4201 and any other status gives 4202.
     * Text with no match gives 4005 without a status or memo.
     */
    public static PayResult check(String result) {
        Matcher matcher = sPattern.matcher(result);
        if (matcher.find()) {
            int state = Integer.parseInt(matcher.group(1));
            String error = matcher.group(2);
            switch (state) {
                case 4000:
                    PayLog.d("Pay is CODE_ERROR_FAIL.");
                    return PayResult.makeResult(4005, 2, state, error);
                case 6001:
                    PayLog.d("Pay is CODE_ERROR_CANCEL.");
                    return PayResult.makeResult(4004, 2, state, error);
                case 8000:
                    PayLog.d("Pay is CODE_ERROR_ALI_DEAL.");
                    return PayResult.makeResult(4201, 2, state, error);
                case 9000:
                    PayLog.d("Pay is CODE_SUCCESS.");
                    return PayResult.makeResult(2000, 2, state, error);
                default:
                    PayLog.d("Pay is CODE_ERROR_ALI_CONNECT.");
                    return PayResult.makeResult(4202, 2, state, error);
            }
        }
        PayLog.d("Pay is CODE_ERROR_FAIL.");
        return PayResult.makeResult(4005, 2);
    }
}
