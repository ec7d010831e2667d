/*
 * Receives the outcome of a signing request and, on success, starts a DeleteCardTask that reads
 * this object's params, manager and callback. The map given here must therefore hold every
 * delete-card parameter except signData, which the task adds. Failures go straight to the
 * listener.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.justgo.lib.entity.result.GenerateSignResult;

import app.nfc.channel.ResultCallback;
import app.common.AsyncRunner;

import java.util.Map;

class SignDataCallback extends ErrorCodeActionRequestCallback<GenerateSignResult> {
	final Map params;
	final AbstractHuaweiWalletService manager;
	final ResultCallback callback;
	
	SignDataCallback(AbstractHuaweiWalletService manager, ResultCallback callback, Map params){
		this.manager=manager;
		this.callback=callback;
		this.params=params;
	}

	@Override
	public void onSuccess(GenerateSignResult signResult) {
		AsyncRunner.runAsync(new DeleteCardTask(this, signResult));
	}

    @Override
    public void onFailure(String errorCode, Exception e) {
        e.printStackTrace();
        if (callback!=null) {
			// The error code is passed as the message, with "-1" as the code, as in
			// GenericCallback.
			callback.onFailure("-1", errorCode);
		}
    }
    
    @Override
    public void onServerReturnError(int serverStatusCode, String serverReturnError) {
    	if (callback!=null) {
			callback.onFailure(""+serverStatusCode, serverReturnError);
		}
    }
}
