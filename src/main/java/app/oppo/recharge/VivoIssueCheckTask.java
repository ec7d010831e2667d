/*
 * Runs as an async job: compute does the wallet checks and returns a HuaweiResult, and onSuccess
 * maps it onto the callback. compute stops early for an unsupported wallet version (-6666), or for
 * a missing listener (-9999, after triggering a reconnect). Otherwise it queries the issue
 * conditions for the issuer ID. Only if those return "0" does it replace the result with the issue
 * card service status. Any exception gives code "1" and a reconnect.
 */
package app.oppo.recharge;

import app.core.util.json.JsonUtil;
import app.common.AsyncRunner;
import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks the wallet version and the issue conditions; when the conditions are met,
 * the status of the card issuing service becomes the result.
 */
class VivoIssueCheckTask implements AsyncRunner.Job<HuaweiResult> {

    final VivoWalletService service;
    final ResultCallback callback;

    VivoIssueCheckTask(VivoWalletService service, ResultCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public HuaweiResult compute() {
        // Created up front so the catch block has an object to set codes on even if an exception
        // happens before any parsing.
        HuaweiResult result = new HuaweiResult();
        String serviceStatus;
        try {
            if (!service.airService.isVersionSupported()) {
                result = new HuaweiResult();
                result.setResultCode("-6666");
                result.setResultMsg("钱包版本过低，请升级钱包版本");
                LogUtils.debug("vivoDorneVanBinder", "钱包版本过低，请升级钱包版本");
                return result;
            }
            if (service.listener == null) {
                result.setResultCode("-9999");
                result.setResultMsg("与Vivo钱包断开连接");
                service.airService.reconnect();
                return result;
            }
            Map<String, String> param = new HashMap<>();
            String issuerId = service.getIssuerId();
            param.put("issuerID", issuerId);
            LogUtils.info("ServiceConnection", "当前城市：" + issuerId);
            String issueStateStr = service.listener.getIssueCardConditions(param);
            LogUtils.info(" getIssueCardConditions", "传入参数：" + JsonUtil.toJson(param));
            LogUtils.info(" getIssueCardConditions", "++++++++++++++++++VivoOpenService++++++++++++++getIssueCardConditions:" + issueStateStr);
            Logger.info(issueStateStr);
            // If parsing yields null, the next line throws, and the catch reports code "1".
            result = JsonUtil.fromJson(issueStateStr, HuaweiResult.class);
            String resultCode = result.getResultCode();
            if ("0".equals(resultCode)) {
                // A fresh map is used, so the status query carries only issuerID and serviceID.
                param = new HashMap<>();
                param.put("issuerID", service.getIssuerId());
                param.put("serviceID", "issueCardService");
                LogUtils.info("getServiceStatus", "开卡服务状态检查：" + param.toString());
                serviceStatus = service.listener.getServiceStatus(param);
                LogUtils.debug("getServiceStatus", "++++++++++++++++++VivoOpenService++++++++++++++serviceStatus:" + serviceStatus);
                // The service status response becomes the final result, so its code alone decides
                // success; the conditions result is discarded.
                result = JsonUtil.fromJson(serviceStatus, HuaweiResult.class);
            } else {
                result.setResultCode(resultCode);
                // The code is kept and the message replaced by the looked-up text; onSuccess looks
                // the text up again from the same code.
                result.setResultMsg(VivoWalletService.ErrorCode.fromCode(resultCode));
            }
        } catch (Exception e) {
            Logger.error("check device error : " + e.getMessage());
            // result is null here only when a parse above returned null before the exception.
            if (result == null) {
                result = new HuaweiResult();
            }
            result.setResultCode("1");
            result.setResultMsg("连接Vivopay出错");
            service.airService.reconnect();
        }
        return result;
    }

    @Override
    public void onSuccess(HuaweiResult result) {
        // Only code "0" counts as success, and the whole result object is passed as the payload.
        if ("0".equals(result.getResultCode())) {
            callback.onSuccess(result);
        } else {
            callback.onFailure(result.getResultCode(), VivoWalletService.ErrorCode.fromCode(result.getResultCode()));
        }
    }
}
