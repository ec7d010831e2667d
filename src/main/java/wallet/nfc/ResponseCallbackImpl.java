/*
 * Receives CardUtils replies and reposts each one to the activity's UI thread as a
 * ResultDispatchTask, because handleResponse builds dialogs and must run on that thread.
 */
package wallet.nfc;

import android.app.Activity;

import com.cmcc.wallet.nfc.api.core.ResponseCallback;

class ResponseCallbackImpl
        implements ResponseCallback {
    final CmccWalletOperator operator;
    final Activity activity;

    ResponseCallbackImpl(CmccWalletOperator operator, Activity activity) {
        this.operator = operator;
        this.activity = activity;
    }

    @Override
    public void onResponse(int resultCode, String message, int commandId, String data) {
        this.activity.runOnUiThread(new ResultDispatchTask(this, resultCode, message, commandId, data));
    }


}
