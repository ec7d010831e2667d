/*
 * Close-button handler for CouponListDialog that dismisses it only while it is showing, so
 * repeated taps do nothing.
 */
package com.obrinor.jscizizen.coupon;

import android.view.View;

class DismissIfShowingListener implements View.OnClickListener {

    final CouponListDialog dialog;

    DismissIfShowingListener(CouponListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
