/*
 * Negative-button handler for the update prompt built by UpdatePromptTask; it only dismisses the
 * dialog, so no download starts.
 */
package wallet.nfc;

import android.content.DialogInterface;

class CancelUpdateListener implements DialogInterface.OnClickListener {
    final UpdatePromptTask task;

    CancelUpdateListener(UpdatePromptTask task) {
        this.task = task;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
