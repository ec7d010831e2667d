/*
 * Handles the cancel button of AgreementDialog. It dismisses when autoDismiss is set, then calls
 * cancelListener if non-null; unlike the confirm path, it never checks agreed.
 */
package com.obrinor.justgo.lib.widget;

import android.view.View;

class CancelClickListener implements View.OnClickListener {

    final AgreementDialog dialog;

    CancelClickListener(AgreementDialog dialog) {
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
