/*
 * Decodes a Paymax PayResult posted by PaymaxCallbackForwarder and reports it to the PaymaxPayer's
 * stored callback. Code 4004 becomes onCancel with 支付取消, and 2000 becomes onFail with 支付成功. Every
 * other listed code becomes onFail with 支付失败. Each case also logs a short label under the
 * LklpayModelService tag.
 */
package app.pay.paymax;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zaltedex.paymax.PayResult;

class PaymaxResultHandler extends Handler {

    final PaymaxPayer payer;

    PaymaxResultHandler(PaymaxPayer payer) {
        this.payer = payer;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // Only what 1, as set by PaymaxCallbackForwarder, carries a PayResult in obj; other
        // messages are ignored.
        switch (msg.what) {
            case 1:
                PayResult payresult = (PayResult) msg.obj;
                String result = "";
                switch (payresult.getCode()) {
                    case 4004:
                        result = "cancel pay.";
                        // Cancel is the only code sent to onCancel, and because the text is
                        // exactly 支付取消, LakalaResultCallback turns it into -111112.
                        if (payer.callback != null) payer.callback.onCancel("支付取消");
                        break;
                    case 4005:
                        result = "pay failed.";
                        // All failure codes send the same text, so the caller cannot tell them
                        // apart; only the logged label differs.
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;
                    case 4003:
                        result = "channel error.";
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;
                    case 4002:
                        result = "appid error.";
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;
                    case 4001:
                        result = "Json error.";
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;
                    case 2000:
                        result = "Complete, Success!.";
                        // PayCallback has no success method, so success is signalled only by the
                        // text 支付成功, which LakalaResultCallback checks before treating onFail as a
                        // failure.
                        if (payer.callback != null) payer.callback.onFail("支付成功");
                        break;
                    case 4101:
                        result = "wx not install.";
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;
                    case 4102:
                        result = "ex not support pay.";
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;
                    case 4103:
                        result = "wechat failed.";
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;
                    case 4201:
                        result = "alipay dealing.";
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;
                    case 4202:
                        result = "alipay network connection failed.";
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;
                    case 4301:
                        result = "lklpay user no is null.";
                        if (payer.callback != null) payer.callback.onFail("支付失败");
                        break;

                    // An unlisted code calls no callback method, so the caller hears nothing for
                    // it; it is only logged.
                    default:
                        result = "Unkown";
                        break;
                }
                Log.d("LklpayModelService", result);

                break;

            default:
                break;
        }
    }
}
