/*
 * Closes the debit-card binding screen's tipDialog on click; the cancel and dismiss listeners do
 * exactly the same.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class DebitDialogCloseListener implements View.OnClickListener {

    final BindDebitCardActivity activity;

    DebitDialogCloseListener(BindDebitCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tipDialog.dismiss();
    }
}
