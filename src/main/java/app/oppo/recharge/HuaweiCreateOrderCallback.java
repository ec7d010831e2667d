/*
 * Adapts the create-order request's three outcomes to a ResultCallback: the result object on
 * success, and a code plus message on either kind of failure. Every branch does nothing when
 * callback is null.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

import app.nfc.channel.ResultCallback;

/**
 * Gives the CreateOrderResult to callback on success and maps failures the same way
 * GenericCallback does.
 */
class HuaweiCreateOrderCallback extends ErrorCodeActionRequestCallback<CreateOrderResult> {
	final AbstractHuaweiWalletService manager;
	final ResultCallback callback;
	
	HuaweiCreateOrderCallback(AbstractHuaweiWalletService manager, ResultCallback callback){
		this.manager=manager;
		this.callback=callback;
	}

	@Override
    public void onSuccess(CreateOrderResult createOrderResult) {
    	if (callback!=null) {
			callback.onSuccess(createOrderResult);
		}
    }

    @Override
    public void onFailure(String errorCode, Exception e) {
        // A request failure reports "-1" with errorCode as the message.
        if (callback!=null) {
			callback.onFailure("-1", errorCode);
		}
    }
    
    @Override
    public void onServerReturnError(int serverStatusCode, String serverReturnError) {
    	// A server error sends its status code as text, with the server's message.
    	if (callback!=null) {
			// For example, status 500 with message "busy" reaches the callback as ("500", "busy").
			callback.onFailure(""+serverStatusCode, serverReturnError);
		}
    }
}
