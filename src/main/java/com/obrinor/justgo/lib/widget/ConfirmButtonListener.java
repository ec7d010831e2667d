/*
 * Handles the confirm button of CancelDialog. It dismisses when autoDismiss is set, then calls the
 * caller's confirm listener if non-null.
 */
package com.obrinor.justgo.lib.widget;

import android.view.View;

class ConfirmButtonListener implements View.OnClickListener {

    final CancelDialog dialog;

    ConfirmButtonListener(CancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.autoDismiss) {
            dialog.dismiss();
        }
        if (dialog.confirmListener != null) {
            dialog.confirmListener.onClick(v);
        }
    }

}
