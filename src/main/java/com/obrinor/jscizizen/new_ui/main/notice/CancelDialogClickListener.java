/*
 * Cancel-button handler for the real-name prompt; it dismisses alertDialog, which is assigned
 * before this listener is created.
 */
package com.obrinor.jscizizen.new_ui.main.notice;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
    final RealNameNoticeDialog dialog;
    CancelDialogClickListener(RealNameNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.alertDialog.dismiss();
    }
}
