/*
 * Adapts a network-request callback to ResultCallback. Success is forwarded as it is, and both
 * kinds of failure become onFailure(code, message); each path does nothing when no listener was
 * given.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

import app.nfc.channel.ResultCallback;

class GenericCallback extends ErrorCodeActionRequestCallback<Object> {
	final AbstractHuaweiWalletService manager;
	final ResultCallback callback;
	
	GenericCallback(AbstractHuaweiWalletService manager, ResultCallback callback){
		this.manager=manager;
		this.callback=callback;
	}

    @Override
    public void onFailure(String errorCode, Exception e) {
        if (callback!=null) {
			// The transport error code becomes the message, and a fixed "-1" is passed as the
			// code.
			callback.onFailure("-1", errorCode);
		}
    }
    
    @Override
    public void onServerReturnError(int serverStatusCode, String serverReturnError) {
    	if (callback!=null) {
			// The status code is passed as a string, so status 500 becomes "500".
			callback.onFailure(""+serverStatusCode, serverReturnError);
		}
    }

	@Override
	public void onSuccess(Object response) {
		if (callback!=null) {
			callback.onSuccess(response);
		}
	}
}
