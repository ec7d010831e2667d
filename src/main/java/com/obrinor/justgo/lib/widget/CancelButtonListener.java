/*
 * Handles the cancel button of CancelDialog. It dismisses first when autoDismiss is set, then
 * calls the caller's cancel listener if one was given.
 */
package com.obrinor.justgo.lib.widget;

import android.view.View;

class CancelButtonListener implements View.OnClickListener {

    final CancelDialog dialog;

    CancelButtonListener(CancelDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.autoDismiss) {
            dialog.dismiss();
        }
        if (dialog.cancelListener != null) {
            dialog.cancelListener.onClick(v);
        }
    }

}
