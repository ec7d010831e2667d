/*
 * Bridges the create-order HTTP response to the ResultCallback<CreateOrderResult> given to
 * VivoWalletService.requestCreateOrder. The CreateOrderResult goes to onSuccess, a transport
 * failure reports "-1" with the message, and a server error reports its integer code as a string.
 * With a null callback nothing is reported.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.create.CreateOrderResult;

import app.nfc.channel.ResultCallback;

class CreateOrderCallback extends ErrorCodeActionRequestCallback<CreateOrderResult> {

    final VivoWalletService service;
    final ResultCallback callback;

    CreateOrderCallback(VivoWalletService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onSuccess(CreateOrderResult result) {
        if (this.callback != null) {
            this.callback.onSuccess(result);
        }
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
}
