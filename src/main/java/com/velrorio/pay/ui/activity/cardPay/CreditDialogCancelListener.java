/*
 * Dismisses the credit-card binding screen's tipDialog when the attached view is clicked, so
 * tipDialog must exist before any click.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class CreditDialogCancelListener implements View.OnClickListener {

    final BindCreditCardActivity activity;

    CreditDialogCancelListener(BindCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tipDialog.dismiss();
    }
}
