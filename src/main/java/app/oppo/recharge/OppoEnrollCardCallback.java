/*
 * Background job that issues a card through the wallet binder held by OppoPayService. It runs
 * three IPC steps in order: a service-status check, then pre-issue, then issue. compute stops at
 * the first step whose result code is not "0" and returns that step's parsed result. onSuccess
 * then turns that result into a success or failure on the caller's callback.
 */
package app.oppo.recharge;

import app.common.AsyncRunner;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.weconexbaselibrary.utils.LogUtil;
import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;
import app.core.util.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

class OppoEnrollCardCallback implements AsyncRunner.Job<HuaweiResult> {
    final OppoPayService service;
    final TSMEnrollCardRequest request;
    final ResultCallback callback;

    OppoEnrollCardCallback(OppoPayService service, TSMEnrollCardRequest request, ResultCallback callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public HuaweiResult compute() {
        HuaweiResult issueCardResult;
        // The same map is sent to both preIssueCard and issueCard, so both steps see the same
        // issuer, order number, SP ID and operation values.
        Map<String, String> argMap = new HashMap<>();
        argMap.put("issuerID", service.getIssuerId());
        argMap.put("orderNo", request.getMainOrderId());
        argMap.put("spID", "YOUR_SP_ID");
        argMap.put("operation", "1");
        // A null binder skips all IPC and returns "-9999", so onSuccess reports it as a failure.
        if (service.walletService == null) {
            issueCardResult = new HuaweiResult();
            issueCardResult.setResultCode("-9999");
            issueCardResult.setResultMsg("与Oppo钱包断开连接");
            return issueCardResult;
        } else {
            try {
                Map<String, String> params = new HashMap<String, String>();
                params.put("issuerID", service.getIssuerId());
                params.put("serviceID", "issueCardService");
                String serviceStatus = service.walletService.checkServiceStatus(params);
                LogUtil.debug("ServiceConnection", "++++++++++++++++++OppoPayService++++++++++++++1.serviceStatus:" + serviceStatus);
                issueCardResult = JsonUtil.fromJson(serviceStatus, HuaweiResult.class);
                // Each step is attempted only when the previous step returned "0"; a non-zero
                // status leaves that status result in issueCardResult.
                if ("0".equals(issueCardResult.getResultCode())) {
                    Logger.log("++++++++++++++++++pre issuer params : " + argMap);
                    String preIssueCardStatus = service.walletService.preIssueCard(argMap);
                    LogUtil.debug("ServiceConnection", "++++++++++++++++++OppoPayService++++++++++++++2.preIssueCard:" + preIssueCardStatus);
                    issueCardResult = JsonUtil.fromJson(preIssueCardStatus, HuaweiResult.class);
                    if ("0".equals(issueCardResult.getResultCode())) {
                        Logger.log("++++++++++++++++++issuer params : " + argMap);
                        String enrollCardStatus = service.walletService.issueCard(argMap);
                        LogUtil.debug("ServiceConnection", "++++++++++++++++++OppoPayService++++++++++++++3.issueCard:" + enrollCardStatus);
                        issueCardResult = JsonUtil.fromJson(enrollCardStatus, HuaweiResult.class);
                        return issueCardResult;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                issueCardResult = new HuaweiResult();
                issueCardResult.setResultCode("-8888");
                issueCardResult.setResultMsg("连接Oppopay出错");
                return issueCardResult;
            }
        }
        // Reached when the status check or pre-issue step is non-zero, carrying that step's code
        // and message onward.
        return issueCardResult;
    }

    @Override
    public void onSuccess(HuaweiResult issueCardResult) {
        final String resultCode = issueCardResult.getResultCode();
        // Success carries no payload; only the code tells the caller that issuing finished.
        if ("0".equals(resultCode)) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                // The failure message is looked up from the code alone, so the wallet's own
                // resultMsg is not passed on.
                callback.onFailure(resultCode, OppoPayService.OppoErrorCode.getMessageByCode(resultCode));
            }
        }


    }
}
