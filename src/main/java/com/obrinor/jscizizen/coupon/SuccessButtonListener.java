/*
 * Success-button handler that closes the exchange result dialog and then runs the caller's action.
 */
package com.obrinor.jscizizen.coupon;

import android.view.View;

class SuccessButtonListener implements View.OnClickListener {
    final CouponExchangeResultDialog dialog;
    final CouponExchangeResultDialog.ResultActionListener callback;

    SuccessButtonListener(CouponExchangeResultDialog dialog,
                          CouponExchangeResultDialog.ResultActionListener callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first, so the action runs after the dialog is told to close; a null
        // callback only closes it.
        dialog.dismiss();
        if (callback != null) {
            callback.onAction();
        }
    }
}
