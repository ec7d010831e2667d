/*
 * Open-button handler: it runs the real-name check, which shows a prompt or starts city selection,
 * then dismisses the notice fragment.
 */
package com.obrinor.jscizizen.new_ui.main.notice;

import android.view.View;

class ConfirmDismissClickListener implements View.OnClickListener {
    final RealNameNoticeDialog dialog;
    ConfirmDismissClickListener(RealNameNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.checkRealNameAndProceed();
        dialog.dismiss();
    }
}
