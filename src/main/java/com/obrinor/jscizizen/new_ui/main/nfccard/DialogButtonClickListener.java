/*
 * Forwards a click to the dialog's left-button listener, if one is set, and then dismisses the
 * dialog whether or not a listener ran, so the callback always runs before the dialog closes.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.view.View;

class DialogButtonClickListener
implements View.OnClickListener {
    final NfcFaqDialog dialog;

    DialogButtonClickListener(NfcFaqDialog nfcFaqDialog) {
        this.dialog = nfcFaqDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.leftClickListener != null) {
            this.dialog.leftClickListener.onClick(view);
        }
        dialog.dismiss();
    }
}
