/*
 * Close-icon handler that dismisses the notice fragment without running the real-name check.
 */
package com.obrinor.jscizizen.new_ui.main.notice;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final RealNameNoticeDialog dialog;
    DismissClickListener(RealNameNoticeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
