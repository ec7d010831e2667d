/*
 * Adapts the wallet operator's callback to a ResultCallback: success is reported as the string
 * "success", and failure as code "1002" with the message and description joined by a comma. A null
 * callback turns both events into no-ops.
 */
package app.dornevan.carrier;

import app.nfc.channel.ResultCallback;
import wallet.nfc.CmccWalletOperator;

class CmccDownloadCallback implements CmccWalletOperator.OperateCallback {

    final CmccEnrollTask owner;
    final ResultCallback callback;

    CmccDownloadCallback(CmccEnrollTask owner, ResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess() {
        if (callback != null) {
            callback.onSuccess("success");
        }
    }

    @Override
    public void onFailure(String message, String desc) {
        if (callback != null) {
            callback.onFailure("1002", message + ", " + desc);
        }
    }
}
