/*
 * Opens the back-side ID scan: request code 2 selects the back scan type, and the result comes
 * back to the back image slot.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.view.View;

class BehindCardClickListener implements View.OnClickListener {
    final ScanIdCardIndexActivity activity;

    BehindCardClickListener(ScanIdCardIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startScanCamera(2);
    }
}
