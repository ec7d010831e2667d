/*
 * Builds and shows the update prompt on the UI thread. ConfirmUpdateListener reads this task's
 * fields to start the download, so the operator, activity and URL held here are the ones the
 * download uses.
 */
package wallet.nfc;

import android.app.Activity;
import android.support.v7.app.AlertDialog;

class UpdatePromptTask
        implements Runnable {
    final CmccWalletOperator operator;
    final Activity activity;
    final String message;
    final String url;

    UpdatePromptTask(CmccWalletOperator operator, Activity activity, String message, String url) {
        this.operator = operator;
        this.activity = activity;
        this.message = message;
        this.url = url;
    }

    @Override
    public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setMessage(this.message).setPositiveButton(android.R.string.ok, new ConfirmUpdateListener(this)).setNegativeButton(android.R.string.cancel, new CancelUpdateListener(this));
        builder.show();
    }
}
