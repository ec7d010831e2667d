/*
 * Tops up a card through the wallet listener as an async job. compute first checks that the top-up
 * service status is "0". Only then does it send a recharge with the order number and fixed spID,
 * operation and cityCode values, returning the parsed response. A missing listener gives -9999 and
 * any exception gives -8888, with no reconnect. onSuccess reports success with a null payload, or
 * failure with the looked-up message.
 */
package app.oppo.recharge;

import app.core.util.json.JsonUtil;
import app.common.AsyncRunner;
import app.nfc.channel.ResultCallback;
import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

class VivoRechargeTask implements AsyncRunner.Job<HuaweiResult> {

    final VivoWalletService service;
    final TSMRechargeCardRequest request;
    final ResultCallback callback;

    VivoRechargeTask(VivoWalletService service, TSMRechargeCardRequest request, ResultCallback callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public HuaweiResult compute() {
        // The recharge parameters are built first, even when the listener is null and they are
        // never sent.
        Map<String, String> rechargeParam = new HashMap<>();
        rechargeParam.put("issuerID", service.getIssuerId());
        rechargeParam.put("orderNo", request.getMainOrderId());
        rechargeParam.put("spID", "APP-JS-INAPP");
        rechargeParam.put("operation", "1");
        rechargeParam.put("cityCode", "00");

        HuaweiResult rechargeResult;
        if (service.listener == null) {
            rechargeResult = new HuaweiResult();
            rechargeResult.setResultCode("-9999");
            rechargeResult.setResultMsg("与Vivo钱包断开连接");
        } else {
            try {
                // The top-up service must be available before the recharge is sent
                Map<String, String> param = new HashMap<>();
                param.put("issuerID", service.getIssuerId());
                param.put("serviceID", "topService");
                String serviceStatus = service.listener.getServiceStatus(param);

                LogUtils.debug("vivo充值", "++++++++++++++++++VivoOpenService++++++++++++++1.serviceStatus:" + serviceStatus);
                rechargeResult = JsonUtil.fromJson(serviceStatus, HuaweiResult.class);

                // If the status code is not "0", no recharge is sent, and the status response
                // itself is returned and reported as the failure.
                if ("0".equals(rechargeResult.getResultCode())) {
                    String rechargeResultStr = service.listener.tsmRecharge(rechargeParam);
                    LogUtils.debug("Vivo充值", "++++++++++++++++++VivoOpenService++++++++++++++2.tsmRecharge:" + rechargeResultStr);
                    // The recharge response replaces the status result, so its code alone decides
                    // the outcome.
                    rechargeResult = JsonUtil.fromJson(rechargeResultStr, HuaweiResult.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Unlike the issue check, this path does not trigger a reconnect after an
                // exception.
                rechargeResult = new HuaweiResult();
                rechargeResult.setResultCode("-8888");
                rechargeResult.setResultMsg("连接Vivopay出错");
            }
        }
        return rechargeResult;
    }

    @Override
    public void onSuccess(HuaweiResult result) {
        String resultCode = result.getResultCode();
        if ("0".equals(resultCode)) {
            // With a null callback the outcome is silently dropped.
            if (callback != null) {
                // The success payload is null, not the result object.
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                callback.onFailure(resultCode, VivoWalletService.ErrorCode.fromCode(resultCode));
            }
        }
    }
}
