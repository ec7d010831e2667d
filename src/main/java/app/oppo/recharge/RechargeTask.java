/*
 * Recharges a card for one order through the wallet service, off the caller's thread. compute
 * builds the recharge parameters from the issuer id and the request's main order id. It then
 * checks that "rechargeService" reports "0", and only then calls recharge and returns its parsed
 * answer; otherwise it returns the status answer unchanged. onSuccess turns the final code into
 * success or failure on the callback.
 */
package app.oppo.recharge;

import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;

import java.util.HashMap;
import java.util.Map;

import app.common.AsyncRunner;
import app.nfc.channel.ResultCallback;
import com.obrinor.weconexbaselibrary.utils.LogUtils;
import app.core.util.json.JsonUtil;

class RechargeTask implements AsyncRunner.Job<HuaweiResult> {

    final OppoPayService service;

    final TSMRechargeCardRequest request;

    final ResultCallback callback;

    RechargeTask(OppoPayService service, TSMRechargeCardRequest request, ResultCallback callback) {
        this.service = service;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public HuaweiResult compute() {
        Map<String, String> params = new HashMap<>();
        params.put("issuerID", service.getIssuerId());
        params.put("orderNo", request.getMainOrderId());
        params.put("spID", "YOUR_SP_ID");
        params.put("operation", "1");
        // This check runs after params are built, so getIssuerId and getMainOrderId are still
        // called when the service is disconnected.
        if (service.walletService == null) {
            HuaweiResult resp = new HuaweiResult();
            resp.setResultCode("-9999");
            resp.setResultMsg("与Oppo钱包断开连接");
            return resp;
        }

        try {
            Map<String, String> params2 = new HashMap<>();
            // getIssuerId is read a second time here, for the status query.
            params2.put("issuerID", service.getIssuerId());
            params2.put("serviceID", "rechargeService");
            String serviceStatus = service.walletService.checkServiceStatus(params2);
            LogUtils.d("ServiceConnection", "++++++++++++++++++OppoPayService++++++++++++++1.serviceStatus:" + serviceStatus);
            //检查充值服务状态
            HuaweiResult response = JsonUtil.fromJson(serviceStatus, HuaweiResult.class);
            // Any status other than "0" skips the recharge call, and the status result, with its
            // own code and message, becomes the final result.
            if ("0".equals(response.getResultCode())) {
                //开始充值
                String tsmRecharge = service.walletService.recharge(params);
                LogUtils.d("ServiceConnection", "++++++++++++++++++OppoPayService++++++++++++++2.tsmRecharge:" + tsmRecharge);
                response = JsonUtil.fromJson(tsmRecharge, HuaweiResult.class);
            } else {
                //充值服务状态异常
                return response;
            }
            return response;
        } catch (Exception e) {
            e.printStackTrace();
            HuaweiResult result = new HuaweiResult();
            result.setResultCode("-8888");
            result.setResultMsg("连接Oppopay出错");
            return result;
        }
    }

    @Override
    public void onSuccess(HuaweiResult result) {
        String resultCode = result.getResultCode();
        if ("0".equals(resultCode)) {
            //充值成功
            if (callback != null) {
                // Success hands null to the callback, so listeners get no result payload.
                callback.onSuccess(null);
            }
        } else {
            if (callback != null) {
                callback.onFailure(resultCode, OppoPayService.OppoErrorCode.getMessageByCode(resultCode));
            }
        }
    }

}
