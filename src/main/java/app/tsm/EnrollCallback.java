/*
 * Passes the enroll-card reply on to APDU execution. On success, the returned commands run with
 * init true, so the channel is opened before the first command. On failure, the error goes
 * straight to the caller's callback when one was given.
 */
package app.tsm;

import com.obrinor.justgo.nfc.entity.TsmApduResult;

import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;
import wallet.nfc.Logger;

final class EnrollCallback implements ResultCallback<TsmApduResult> {

    final TsmService service;
    final ResultCallback callback;

    EnrollCallback(TsmService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TsmApduResult result) {
        Logger.log("TsmSDKOperator -> service by ctcc succ");
        TsmSdkOperator.executeApduResult(service, true, result, callback);
    }

    @Override
    public void onFailure(String desc, String message) {
        Logger.log("TsmSDKOperator -> service by ctcc fail");
        if (null != callback)
            callback.onFailure(desc, message);
    }
}
