/*
 * Second half of the wallet disconnect: after GenerateSignCallback gets a signature, compute adds
 * it to the shared params map, submits the map to the Vivo wallet listener and parses the JSON
 * reply into a HuaweiResult. onSuccess then reports code "0" as success with the full result, and
 * anything else as a failure whose message comes from VivoWalletService.ErrorCode.
 */
package app.oppo.recharge;

import android.os.RemoteException;

import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;
import com.obrinor.justgo.lib.entity.result.GenerateSignResult;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;

class SignResultTask implements AsyncRunner.Job<HuaweiResult> {

    final GenerateSignCallback parent;
    final GenerateSignResult result;

    SignResultTask(GenerateSignCallback parent, GenerateSignResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public HuaweiResult compute() {
        this.parent.params.put("signData", result.getSignData()); //获取签名数据返回的签名
        HuaweiResult material = null;
        try {
            String resultJson = parent.service.listener.submitSignedRequest(parent.params);
            material = (HuaweiResult) JsonUtil.fromJson(resultJson, HuaweiResult.class);
        } catch (RemoteException e) {
            e.printStackTrace();
            // Only RemoteException is caught; it becomes resultCode "-8888", so onSuccess reports
            // it like any other wallet error.
            material = new HuaweiResult();
            material.setResultCode("-8888");
            material.setResultMsg("连接Vivopay出错");
        }
        return material;
    }

    @Override
    public void onSuccess(HuaweiResult result) {
        String errorCode = result.getResultCode();
        if ("0".equals(errorCode)) {
            if (this.parent.callback != null) {
                this.parent.callback.onSuccess(result);
            }
        } else {
            if (this.parent.callback != null) {
                this.parent.callback.onFailure(errorCode, VivoWalletService.ErrorCode.fromCode(errorCode));
            }
        }
    }
}
