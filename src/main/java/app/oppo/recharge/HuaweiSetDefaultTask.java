/*
 * Asks the Huawei transit service held by an AbstractHuaweiWalletService to make this issuer and
 * SP the default, then turns the JSON reply into success or failure on a ResultCallback. compute
 * makes the remote call and never throws: a missing service or any exception becomes a
 * HuaweiResult with resultCd "-9999" or "-8888". onSuccess reads a HuaweiResult and treats codes
 * "0" and "10802" as success.
 */
package app.oppo.recharge;

import android.text.TextUtils;

import app.nfc.channel.ResultCallback;
import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;
import com.obrinor.weconexbaselibrary.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

class HuaweiSetDefaultTask implements AsyncRunner.Job<HuaweiResult> {

    final AbstractHuaweiWalletService owner;
    final ResultCallback callback;

    HuaweiSetDefaultTask(AbstractHuaweiWalletService owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public HuaweiResult compute() {
        // A null service means the connection is gone, possibly cleared by an earlier DeadObject
        // failure below, so no remote call is tried.
        if (owner.transitOpenService == null) {
            HuaweiResult material = new HuaweiResult();
            material.setResultCd("-9999");
            material.setResultMsg("与华为钱包断开连接");
            return material;
        }
        HuaweiResult result;
        try {
            Map params = new HashMap();
            params.put("issuerID", owner.getIssuerId());
            params.put("spID", owner.getDefaultSpId());
            String data = owner.transitOpenService.startSetDefault(params);
            LogUtil.log("ServiceConnection", "++++++++++++++++++IHwTransitOpenService++++++++++++++startSetDefault:" + data);

            result = (HuaweiResult) JsonUtil.fromJson(data, HuaweiResult.class);
        } catch (Exception e) {
            e.printStackTrace();
            // DeadObject in the message marks the remote process as gone; clearing the service
            // makes later calls fail fast with -9999. A null message is reported as -8888.
            if (e.getMessage() != null && e.getMessage().contains("DeadObject")) {
                owner.transitOpenService = null;
                result = new HuaweiResult();
                result.setResultCd("-9999");
                result.setResultMsg("与华为钱包断开连接");
            } else {
                result = new HuaweiResult();
                result.setResultCd("-8888");
                result.setResultMsg("连接华为pay出错");
            }
        }
        return result;
    }

    @Override
    public void onSuccess(HuaweiResult result) {
        String errorCode = result.getResultCode();
        // The results built locally only set resultCd, so an empty resultCode falls back to it; a
        // reply carrying resultCode "0" is used directly.
        if (TextUtils.isEmpty(errorCode)) {
            errorCode = result.getResultCd();
        }
        // 10802 is accepted alongside 0 as success, and the callback gets a plain Object rather
        // than the result.
        if ("0".equals(errorCode) || "10802".equals(errorCode)) {
            if (this.callback != null) {
                this.callback.onSuccess(new Object());
            }
        } else {
            if (this.callback != null) {
                this.callback.onFailure(errorCode, AbstractHuaweiWalletService.WalletErrorCode.formatErrorMessage(result.getResultCode()));
            }
        }
    }
}
