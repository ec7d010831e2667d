/*
 * Receives the server signature for the disconnect parameters built in VivoWalletService and
 * passes it, with the same params map, to SignResultTask, which submits the signed request to the
 * wallet. Failures go straight to the ResultCallback: "-1" for transport errors, and the server
 * code as text otherwise.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.justgo.lib.entity.result.GenerateSignResult;

import app.nfc.channel.ResultCallback;
import app.common.AsyncRunner;

import java.util.Map;

class GenerateSignCallback extends ErrorCodeActionRequestCallback<GenerateSignResult> {

    final VivoWalletService service;
    final ResultCallback callback;
    /**
     * Same map that disconnect serialized for signing; SignResultTask adds signData to it before
     * submitting.
     */
    final Map params;

    GenerateSignCallback(VivoWalletService service, ResultCallback callback, Map signSource) {
        this.service = service;
        this.callback = callback;
        this.params = signSource;
    }

    @Override
    public void onSuccess(GenerateSignResult result) {
        AsyncRunner.runAsync(new SignResultTask(this, result));
    }

    @Override
    public void onFailure(String msg, Exception e) {
        e.printStackTrace();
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
}
