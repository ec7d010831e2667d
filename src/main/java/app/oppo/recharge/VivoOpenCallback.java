/*
 * Runs card issuance against the wallet listener held by VivoWalletService as a background
 * AsyncRunner job. compute first checks the issue-card service status and calls issueCard only
 * when that check returns "0". Remote errors become results with code -9999 for a dropped
 * connection or -8888 for other failures, and either case asks airService to reconnect. onSuccess
 * then turns the result code into a success with no value or a failure carrying the
 * VivoWalletService.ErrorCode message.
 */
package app.oppo.recharge;

import android.os.DeadObjectException;

import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;
import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;

import java.util.HashMap;
import java.util.Map;

class VivoOpenCallback implements AsyncRunner.Job<HuaweiResult> {

    final VivoWalletService owner;
    final TSMEnrollCardRequest request;
    final ResultCallback callback;

    VivoOpenCallback(VivoWalletService owner, TSMEnrollCardRequest request, ResultCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public HuaweiResult compute() {
        // Built before the connection check but used only by the issueCard call further down.
        Map params = new HashMap();
        params.put("issuerID", owner.getIssuerId());
        params.put("orderNo", request.getMainOrderId());
        params.put("spID", "YOUR_VIVO_SP_ID");
        // With no listener, no remote call is made; a -9999 result is returned and a reconnect is
        // requested so that a later attempt can find a listener.
        if (owner.listener == null) {
            HuaweiResult huaweiResultError = new HuaweiResult();
            huaweiResultError.setResultCode("-9999");
            huaweiResultError.setResultMsg("与Vivo钱包断开连接");
            owner.airService.reconnect();
            return huaweiResultError;
        }

        HuaweiResult huaweiResult = null;
        try {
            Map params1 = new HashMap();
            params1.put("issuerID", owner.getIssuerId());
            params1.put("serviceID", "issueCardService");
            String serviceStatus = owner.listener.checkServiceStatus(params1);
            LogUtils.debug("vivo 开卡", "++++++++++++++++++VivoOpenService++++++++++++++1.开卡状态检查:" + serviceStatus);
            huaweiResult = JsonUtil.fromJson(serviceStatus, HuaweiResult.class);

            // If the status check is not "0", its own result is returned, so its code reaches
            // onFailure unchanged.
            if ("0".equals(huaweiResult.getResultCode())) {
                Logger.debug("++++++++++++++++++issuer params : " + params);
                String result = owner.listener.issueCard(params);
                LogUtils.debug("vivo 开卡", "++++++++++++++++++VivoOpenService++++++++++++++2.开卡:" + result);
                huaweiResult = JsonUtil.fromJson(result, HuaweiResult.class);
            }
        } catch (DeadObjectException e1) {
            owner.listener = null;
            huaweiResult = new HuaweiResult();
            huaweiResult.setResultCode("-9999");
            huaweiResult.setResultMsg("与Vivo钱包断开连接");
            owner.airService.reconnect();
        } catch (Exception e1) {
            e1.printStackTrace();
            huaweiResult = new HuaweiResult();
            huaweiResult.setResultCode("-8888");
            huaweiResult.setResultMsg("连接Vivo钱包出错");
            owner.airService.reconnect();
        }
        return huaweiResult;
    }

    @Override
    public void onSuccess(HuaweiResult item) {
        String resultCode = item.getResultCode();
        if ("0".equals(resultCode)) {
            if (callback!=null){
                callback.onSuccess(null);
            }
        } else {
            if (callback!=null){
                callback.onFailure(resultCode,VivoWalletService.ErrorCode.fromCode(resultCode));
            }
        }
    }
}
