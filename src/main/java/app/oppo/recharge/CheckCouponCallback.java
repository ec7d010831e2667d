/*
 * Adapts the HTTP layer's coupon-check callback to a ResultCallback: transport failures become
 * code "-1", server errors pass their numeric code as a string, and success forwards the result
 * unchanged. A null callback makes every outcome a no-op.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

import app.nfc.channel.ResultCallback;

class CheckCouponCallback extends ErrorCodeActionRequestCallback<Object> {

    final VivoWalletService service;
    final ResultCallback callback;

    CheckCouponCallback(VivoWalletService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(String msg, Exception e) {
        if (callback != null) {
            callback.onFailure("-1", msg);
        }
    }

    @Override
    public void onServerReturnError(int errCode, String errMsg) {
        if (callback != null) {
            callback.onFailure(errCode + "", errMsg);
        }
    }

    @Override
    public void onSuccess(Object result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
