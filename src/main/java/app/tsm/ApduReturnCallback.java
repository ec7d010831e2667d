/*
 * Receives the card's responses to an executed APDU batch and judges the batch by its last
 * response. It then submits all responses, with the server's transaction identifiers, through
 * sendApduRequest, whose reply goes to ApduRequestCallback.
 */
package app.tsm;

import com.obrinor.jscizizen.net.business.tsm.apdu.TSMApduRequest;
import com.obrinor.justgo.nfc.entity.ApduMode;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import app.nfc.channel.ResultCallback;
import app.nfc.channel.TsmService;
import wallet.nfc.Logger;

import java.util.List;

final class ApduReturnCallback implements ResultCallback<List<TsmReturnApdu>> {

    final ResultCallback callback;
    /**
     * The server reply whose commands were just executed. It supplies the expected status pattern
     * and the transaction and order identifiers echoed back.
     */
    final TsmApduResult result;
    final TsmService service;

    @Override
    public void onSuccess(List<TsmReturnApdu> tsmReturnApduList) {
        //APDU执行完毕后，发送APDU结果提交请求
        Logger.log("TsmSDKOperator -> apduResult - > success");

        if (tsmReturnApduList != null && tsmReturnApduList.size() != 0) {
            Logger.log("TsmSDKOperator -> -------------->tsmReturnApduList:" + tsmReturnApduList);
            // Only the last command's expected-status regex and the last response's status decide
            // the outcome. Earlier responses are submitted but not checked. result must be
            // non-null with a non-empty command list here.
            ApduMode apduMode = result.getApduModelList().get(result.getApduModelList().size() - 1);
            String reexp = apduMode.getExpStatusRegEx();
            String stutas = tsmReturnApduList.get(tsmReturnApduList.size() - 1).getStatus();
            // String.matches needs the whole status to fit the regex. A status that only partly
            // matches gives "FAILED".
            String responseCode = stutas.matches(reexp) ? "SUCCESS" : "FAILED";

            TSMApduRequest tsmApduRequest = new TSMApduRequest();
            tsmApduRequest.setApduResultList(tsmReturnApduList);
            tsmApduRequest.setResult(responseCode);
            tsmApduRequest.setYtTransNum(result.getYtTransNum());
            tsmApduRequest.setSpTransNum(result.getSpTransNum());
            tsmApduRequest.setSpTransTime(result.getSpTransTime());
            tsmApduRequest.setTsmOrderId(result.getOrderID());
            // A "FAILED" result is still submitted, and the server's reply decides what happens
            // next.
            TsmSdkOperator.sendApduRequest(service, tsmApduRequest, callback);
        } else {
            if (null != callback) {
                // A null or empty response list is reported as failure code "-1".
                callback.onFailure("-1", "生成指令失败");
            }
        }
    }

    @Override
    public void onFailure(String desc, String message) {
        Logger.log("TsmSDKOperator -> apduResult - > fail");
        if (null != callback)
            callback.onFailure(desc, message);
    }

    ApduReturnCallback(ResultCallback callback, TsmApduResult result, TsmService service) {
        this.callback = callback;
        this.result = result;
        this.service = service;
    }
}
