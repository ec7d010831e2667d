/*
 * Turns a charge JSON into the matching Pay implementation by reading its channel through
 * Util.getChannel and switching on the returned number. When no implementation fits, the callback
 * is told before null is returned, so callers only need a null check.
 */
package com.zaltedex.paymax;

import com.zaltedex.paymax.pay.AliPay;
import com.zaltedex.paymax.pay.LKLPay;
import com.zaltedex.paymax.pay.Pay;
import com.zaltedex.paymax.pay.WechatPay;

import org.json.JSONException;

class PayFactory {
    PayFactory() {
    }

    /**
     * Returns null after reporting CODE_ERROR_CHANNEL (4003) for an unknown channel, or
     * CODE_ERROR_CHARGE_JSON (4001) when the JSON cannot be parsed or has no channel string.
     */
    static Pay createPay(PaymaxCallback paymaxCallback, String chargeJson) {
        Pay pay = null;
        try {
            int channel = Util.getChannel(chargeJson);
            PayLog.d("Parse channel is " + channel);
            switch (channel) {
                case 1:
                    pay = new WechatPay(paymaxCallback, chargeJson);
                    break;
                case 2:
                    pay = new AliPay(paymaxCallback, chargeJson);
                    break;
                case 4:
                    pay = new LKLPay(paymaxCallback, chargeJson);
                    break;
                default:
                    PayLog.d("Unsupport channel.");
                    paymaxCallback.onPayFinished(PayResult.makeResult(4003, -1));
                    break;
            }
            return pay;
        } catch (JSONException e) {
            paymaxCallback.onPayFinished(PayResult.makeResult(4001, -1));
            PayLog.e(e);
            return null;
        }
    }
}
