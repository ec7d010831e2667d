/*
 * Dismisses the credit-card binding screen's tipDialog on click, so tipDialog must be created
 * before the view can be clicked.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class CreditDialogDismissListener implements View.OnClickListener {

    final BindCreditCardActivity activity;

    CreditDialogDismissListener(BindCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tipDialog.dismiss();
    }
}
