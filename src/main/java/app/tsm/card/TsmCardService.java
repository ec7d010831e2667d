/*
 * Implements TsmOperation by sending enroll, recharge and APDU requests through the JustGoHttp
 * IApiService, each bound to the ActionContext given at construction. Every call wraps the
 * caller's ResultCallback in a TsmOperateCallback. On success that wrapper turns a
 * TSMOperateResult into a TsmApduResult, and it turns transport failures and server errors into
 * onFailure calls with a string code and message.
 */
package app.tsm.card;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.tsm.TSMOperateResult;
import com.obrinor.jscizizen.net.business.tsm.apdu.TSMApduRequest;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;

import app.nfc.channel.ResultCallback;
import app.tsm.request.TsmOperation;
import lib.base.ActionContext;

class TsmCardService implements TsmOperation {

    private ActionContext tsmConnection;

    public TsmCardService(ActionContext tsmConnection) {
        this.tsmConnection = tsmConnection;
    }

    @Override
    public void enrollCard(TSMEnrollCardRequest tsmCardRequest, final ResultCallback<TsmApduResult> callback) {
        // All three operations pass false and this context in the same way; only the API method
        // and the request type differ.
        JustGoHttp.http(IApiService.class).preTSMEnroll(false, tsmConnection, tsmCardRequest, new TsmOperateCallback(callback));
    }


    @Override
    public void rechargeCard(TSMRechargeCardRequest tsmRechargeCardRequest, final ResultCallback<TsmApduResult> callback) {
        JustGoHttp.http(IApiService.class).preTSMRecharge(false, tsmConnection, tsmRechargeCardRequest, new TsmOperateCallback(callback));
    }

    @Override
    public void transmitApdu(TSMApduRequest tsmApduRequest, final ResultCallback<TsmApduResult> callback) {
        JustGoHttp.http(IApiService.class).execTSMApdu(false, tsmConnection, tsmApduRequest, new TsmOperateCallback(callback));
    }

    private class TsmOperateCallback extends ErrorCodeActionRequestCallback<TSMOperateResult> {
        /**
         * May be null, in which case every response is dropped.
         */
        private ResultCallback<TsmApduResult> resultCallback;

        public TsmOperateCallback(ResultCallback<TsmApduResult> callback) {
            resultCallback = callback;
        }

        @Override
        public void onSuccess(TSMOperateResult result) {
            if (resultCallback != null) {
                TsmApduResult tsmApduResult;
                // A null result, or one without an inner TsmApduResult, yields an empty
                // TsmApduResult, so the callback always receives a non-null object.
                if (result != null && result.getTsmApduResult() != null) {
                    tsmApduResult = result.getTsmApduResult();
                } else {
                    tsmApduResult = new TsmApduResult();
                }
                // Copies the result code into the response code field, then adds the order id from
                // the outer result when there is one.
                tsmApduResult.setResponseCode(tsmApduResult.getResultCode());
                if (result != null) {
                    tsmApduResult.setOrderID(result.getTsmOrderId());
                }
                resultCallback.onSuccess(tsmApduResult);
            }
        }

        @Override
        public void onFailure(String failCode, Exception e) {
            if (resultCallback != null) {
                // The failure code is passed as both code and message, and the exception is not
                // forwarded.
                resultCallback.onFailure(failCode, failCode);
            }
        }

        @Override
        public void onServerReturnError(int state, String result) {
            if (resultCallback != null) {
                // The numeric state becomes the code string, so 12 becomes "12", and the server
                // text becomes the message.
                resultCallback.onFailure(state + "", result);
            }
        }
    }
}
