/*
 * Negative failure button of CouponExchangeResultDialog; it only dismisses the dialog and reports
 * nothing to the caller.
 */
package com.obrinor.jscizizen.coupon;

import android.view.View;

class NegativeButtonListener implements View.OnClickListener {
    final CouponExchangeResultDialog dialog;

    NegativeButtonListener(CouponExchangeResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
