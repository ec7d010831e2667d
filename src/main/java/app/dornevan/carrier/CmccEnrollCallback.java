/*
 * Handles the result of installing the card application. On success it hands the stored request
 * and callback back to the owning task to run the enrollment. On failure it logs both strings and
 * reports code "111111".
 */
package app.dornevan.carrier;

import app.nfc.channel.ResultCallback;
import wallet.nfc.CmccWalletOperator;
import wallet.nfc.Logger;
import com.obrinor.jscizizen.net.business.tsm.enroll.TSMEnrollCardRequest;

class CmccEnrollCallback implements CmccWalletOperator.OperateCallback {

    final CmccEnrollTask owner;
    final TSMEnrollCardRequest request;
    final ResultCallback callback;

    CmccEnrollCallback(CmccEnrollTask owner, TSMEnrollCardRequest request, ResultCallback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        Logger.debug("SIM_CMCC", "卡应用成功");
        owner.continueEnroll(request, callback);
    }

    @Override
    public void onFailure(String message, String desc) {
        Logger.error("SIM_CMCC", message);
        Logger.error("SIM_CMCC", desc);
        // There is no null check here, so a null callback throws when a failure arrives.
        callback.onFailure("111111", "移动开卡失败:" + message + ", " + desc);
    }
}
