/*
 * Dismisses the debit-card binding screen's tipDialog on click, so tipDialog must exist before the
 * view is clicked.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class DebitDialogCancelListener implements View.OnClickListener {

    final BindDebitCardActivity activity;

    DebitDialogCancelListener(BindDebitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tipDialog.dismiss();
    }
}
