/*
 * Wraps PaymaxSDK.pay. pay stores the caller's PayCallback, then starts the SDK with a
 * PaymaxCallbackForwarder. The forwarder posts the result to resultHandler, where
 * PaymaxResultHandler maps the SDK code onto onFail or onCancel.
 */
package app.pay.paymax;

import android.app.Activity;
import android.os.Handler;

import com.zaltedex.paymax.PaymaxCallback;
import com.zaltedex.paymax.PaymaxSDK;

/**
 * Paymax 支付封装
 */
public class PaymaxPayer {

    static final String TAG = "c";

    private static final int MSG_PAY_RESULT = 1;

    public interface PayCallback {
        void onFail(String msg);

        void onCancel(String msg);
    }

    /**
     * The no-argument Handler constructor binds to the Looper of the thread that creates this
     * instance, so results are handled there.
     */
    Handler resultHandler = new PaymaxResultHandler(this);
    PayCallback callback;

    /**
     * Paymax 支付请求
     *
     * @param logEnabled   是否输出日志
     * @param context      Activity
     * @param rsp          支付请求参数
     * @param paycallback  支付结果
     */
    public void pay(final boolean logEnabled, Activity context, String rsp, PayCallback paycallback) {
        // Stored before the SDK starts so the result for this call finds it; a second pay on the
        // same instance replaces it.
        callback = paycallback;
        // 1. SDK回调
        PaymaxCallback callback = new PaymaxCallbackForwarder(this, logEnabled);
        // 2. 调用支付
        PaymaxSDK.pay(context, rsp, callback);
    }

}
