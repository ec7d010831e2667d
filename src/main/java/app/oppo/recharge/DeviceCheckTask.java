/*
 * Checks whether a card can be issued, using two remote calls run through AsyncRunner. compute
 * asks the wallet service about issue conditions for the current issuer id. Only when that answer
 * is "0" does it ask for the status of "issueCardService", and it returns that second answer. A
 * missing service and thrown errors become result objects with codes, and onSuccess maps the code
 * onto the callback.
 */
package app.oppo.recharge;

import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;

import java.util.HashMap;
import java.util.Map;

import app.common.AsyncRunner;
import app.nfc.channel.ResultCallback;
import com.obrinor.weconexbaselibrary.utils.LogUtils;
import app.core.util.json.JsonUtil;
import wallet.nfc.Logger;

class DeviceCheckTask implements AsyncRunner.Job<HuaweiResult> {

    final OppoPayService service;

    final ResultCallback callback;

    DeviceCheckTask(OppoPayService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public HuaweiResult compute() {
        HuaweiResult response = new HuaweiResult();
        try {

            // Without a bound wallet service no remote call is made, and code "-9999" flows to
            // onFailure.
            if (service.walletService == null) {
                response.setResultCode("-9999");
                response.setResultMsg("与oppo钱包断开连接");
                return response;
            }

            Map<String, String> params = new HashMap<>();
            String issuerId = service.getIssuerId();
            params.put("issuerID", issuerId);
            LogUtils.i(" checkIssueCardConditions", "当前城市：" + issuerId);
            String resultStr = service.walletService.checkIssueConditions(params);
            LogUtils.i(" checkIssueCardConditions", "开卡条件检查，传入参数：" + JsonUtil.toJson(params));
            LogUtils.i(" checkIssueCardConditions", "++++++++++++++++++OppoPayService++++++++++++++checkIssueCardConditions:" + resultStr);
            Logger.info(resultStr);
            // response is replaced by the parsed value. If parsing gives null, getResultCode
            // throws, and the catch below builds a fresh result.
            response = JsonUtil.fromJson(resultStr, HuaweiResult.class);
            String resultCode = response.getResultCode();
            // On "0" the first answer is dropped and the status answer decides the outcome. For
            // example, conditions "0" and status "5" give a final code of "5".
            if ("0".equals(resultCode)) {
                //开卡服务状态检查
                Map<String, String> params2 = new HashMap<>();
                params2.put("issuerID", issuerId);
                params2.put("serviceID", "issueCardService");
                LogUtils.i("checkServiceStatus", "开卡服务状态检查：" + params2.toString());
                String serviceStatus = service.walletService.checkServiceStatus(params2);
                LogUtils.i("checkServiceStatus", "++++++++++++++++++OppoPayService++++++++++++++serviceStatus:" + serviceStatus);
                HuaweiResult statusResponse = JsonUtil.fromJson(serviceStatus, HuaweiResult.class);
                return statusResponse;
            } else {
                // Keeps the remote code but replaces its message with the one looked up locally
                // for that code.
                response.setResultCode(resultCode);
                response.setResultMsg(OppoPayService.OppoErrorCode.getMessageByCode(resultCode));
                return response;
            }
        } catch (Exception e) {
            Logger.error("check device error : " + e.getMessage());
            // Covers the case where fromJson returned null before the exception, so there is an
            // object to fill.
            if (response == null) {
                response = new HuaweiResult();
            }
            response.setResultCode("-8888");
            response.setResultMsg("连接Oppopay出错");
            return response;
        }
    }

    @Override
    public void onSuccess(HuaweiResult response) {
        String resultCode = response.getResultCode();
        if ("0".equals(resultCode)) {
            callback.onSuccess(response);
        } else {
            // The message is looked up from the code again, so the message text held in response
            // is not what reaches the callback.
            callback.onFailure(response.getResultCode(), OppoPayService.OppoErrorCode.getMessageByCode(response.getResultCode()));
        }
    }
}
