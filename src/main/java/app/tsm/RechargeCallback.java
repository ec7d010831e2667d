/*
 * Passes the recharge reply on to APDU execution. On success, the commands run with init true,
 * opening the channel first. On failure, the error goes to the caller's callback when present, and
 * nothing is logged.
 */
package app.tsm;

import com.obrinor.justgo.nfc.entity.TsmApduResult;

import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;

final class RechargeCallback implements ResultCallback<TsmApduResult> {

    final TsmService service;
    final ResultCallback callback;

    RechargeCallback(TsmService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TsmApduResult result) {
        TsmSdkOperator.executeApduResult(service, true, result, callback);
    }

    @Override
    public void onFailure(String desc, String message) {
        if (null != callback)
            callback.onFailure(desc, message);
    }
}
