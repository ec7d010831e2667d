/*
 * Receives the Paymax SDK's result and re-posts it as a message to the PaymaxPayer's
 * resultHandler. PaymaxResultHandler then decodes it on that handler's thread rather than on the
 * thread the SDK calls back on. Logging of the raw result can be switched on for each payment.
 */
package app.pay.paymax;

import android.os.Message;
import android.util.Log;

import com.zaltedex.paymax.PayResult;
import com.zaltedex.paymax.PaymaxCallback;

/**
 * SDK 回调
 */
class PaymaxCallbackForwarder implements PaymaxCallback {

    final PaymaxPayer payer;
    final boolean logEnabled;

    PaymaxCallbackForwarder(PaymaxPayer payer, boolean logEnabled) {
        this.payer = payer;
        this.logEnabled = logEnabled;
    }

    @Override
    public void onPayFinished(PayResult payResult) {
        if (logEnabled) {
            Log.i(PaymaxPayer.TAG, "---------------------------------------------------------");
            Log.i(PaymaxPayer.TAG, payResult.toString());
            Log.i(PaymaxPayer.TAG, "---------------------------------------------------------");
        }

        // 切换线程
        final Message message = payer.resultHandler.obtainMessage();
        // What 1 is the only value PaymaxResultHandler decodes; with any other value the result
        // would be ignored.
        message.what = 1;
        message.obj = payResult;
        payer.resultHandler.sendMessage(message);
    }
}
