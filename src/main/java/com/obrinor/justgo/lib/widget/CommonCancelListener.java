/*
 * Handles the cancel button of CommonDialog. It dismisses when autoDismiss is set, then calls the
 * caller's cancel listener if non-null.
 */
package com.obrinor.justgo.lib.widget;

import android.view.View;

class CommonCancelListener implements View.OnClickListener {

    final CommonDialog dialog;

    CommonCancelListener(CommonDialog dialog) {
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
