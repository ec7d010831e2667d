/*
 * Positive failure button of CouponExchangeResultDialog; like the negative one, it only dismisses
 * and reports nothing to the caller.
 */
package com.obrinor.jscizizen.coupon;

import android.view.View;

class PositiveButtonListener implements View.OnClickListener {
    final CouponExchangeResultDialog dialog;

    PositiveButtonListener(CouponExchangeResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
