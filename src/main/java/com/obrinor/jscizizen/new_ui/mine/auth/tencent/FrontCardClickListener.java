/*
 * Opens the front-side ID scan: request code 1 selects the front scan type, and the result comes
 * back to the portrait image slot.
 */
package com.obrinor.jscizizen.new_ui.mine.auth.tencent;

import android.view.View;

class FrontCardClickListener implements View.OnClickListener {
    final ScanIdCardIndexActivity activity;

    FrontCardClickListener(ScanIdCardIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startScanCamera(1);
    }
}
