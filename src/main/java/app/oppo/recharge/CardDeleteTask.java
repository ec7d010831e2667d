/*
 * Deletes a card through the wallet service once a signature exists. The owning SignCallback
 * supplies the shared params map, compute adds the signature to it, and onSuccess sends the parsed
 * result back to that callback's ResultCallback.
 */
package app.oppo.recharge;

import android.os.RemoteException;

import com.obrinor.justgo.lib.entity.result.GenerateSignResult;
import com.obrinor.justgo.lib.entity.result.huawei.HuaweiResult;

import app.common.AsyncRunner;
import app.core.util.json.JsonUtil;

class CardDeleteTask implements AsyncRunner.Job<HuaweiResult> {

    final SignCallback parent;

    final GenerateSignResult result;

    CardDeleteTask(SignCallback parent, GenerateSignResult result) {
        this.parent = parent;
        this.result = result;
    }

    @Override
    public HuaweiResult compute() {
        // This writes into the parent's map, so the signature stays in that map, and it has to run
        // before deleteCard reads the parameters.
        parent.params.put("signData", result.getSignData());
        HuaweiResult response;
        try {
            String deleteCard = parent.service.walletService.deleteCard(parent.params);
            response = JsonUtil.fromJson(deleteCard, HuaweiResult.class);
        } catch (RemoteException e) {
            e.printStackTrace();
            response = new HuaweiResult();
            response.setResultCode("-8888");
            response.setResultMsg("连接Oppopay出错");
        }
        return response;
    }

    @Override
    public void onSuccess(HuaweiResult response) {
        String resultCode = response.getResultCode();
        // Only "0" counts as success. Any other code, including null, goes to onFailure with a
        // message looked up from the code.
        if ("0".equals(resultCode)) {
            if (parent.callback != null) {
                parent.callback.onSuccess(response);
            }
        } else {
            if (parent.callback != null) {
                parent.callback.onFailure(resultCode, OppoPayService.OppoErrorCode.getMessageByCode(resultCode));
            }
        }
    }

}
