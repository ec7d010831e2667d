/*
 * Dismisses the debit-card binding screen's tipDialog when the attached view is clicked, so
 * tipDialog must be created first.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class DebitDialogDismissListener implements View.OnClickListener {

    final BindDebitCardActivity activity;

    DebitDialogDismissListener(BindDebitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tipDialog.dismiss();
    }
}
