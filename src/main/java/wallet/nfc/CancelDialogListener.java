/*
 * Negative-button handler for the activation prompt in CmccWalletOperator; it only dismisses the
 * dialog and reports nothing to the operation callback.
 */
package wallet.nfc;

import android.content.DialogInterface;

class CancelDialogListener
        implements DialogInterface.OnClickListener {
    final CmccWalletOperator operator;

    CancelDialogListener(CmccWalletOperator operator) {
        this.operator = operator;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
