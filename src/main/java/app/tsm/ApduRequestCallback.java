/*
 * Handles the TSM server's reply to a submitted batch of APDU results. Depending on the response
 * code, it runs the next batch, ends the session by closing the channel and reporting success, or
 * reports failure.
 */
package app.tsm;

import com.obrinor.justgo.nfc.entity.TsmApduResult;

import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;
import wallet.nfc.Logger;

final class ApduRequestCallback implements ResultCallback<TsmApduResult> {

    final TsmService service;
    final ResultCallback callback;

    ApduRequestCallback(TsmService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(TsmApduResult tsmApduResult) {
        Logger.log("TsmSDKOperator -> adpuResultRequest - > success, tsmApduResult : " + tsmApduResult);
        // "1000" or "8888" carries more commands. They run with init false, on the channel that is
        // already open, which continues the execute-and-submit loop.
        if (tsmApduResult.getResponseCode().matches("1000|8888")) {
            TsmSdkOperator.executeApduResult(service, false, tsmApduResult, callback);
        } else if (tsmApduResult.getResponseCode().matches("0000|9002|9003")) {
            TsmSdkOperator.executeApduResult(service, false, null, null);
            if (null != callback) {
                callback.onSuccess(null);
            }
        } else {
            if (null != callback) {
                // Failure reports the result code, not the response code that was tested above.
                callback.onFailure(tsmApduResult.getResultCode(), "请求写卡指令失败");
            }
        }
    }

    @Override
    public void onFailure(String desc, String message) {
        Logger.log("TsmSDKOperator -> adpuResultRequest - > fail");
        if (null != callback)
            callback.onFailure(desc, message);
    }
}
