/*
 * Opens HtmlProtocolActivity from the credit-card binding screen through ActivityNavigator, using
 * the activity's context, whenever the attached view is clicked.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

import com.velrorio.pay.utils.ui.ActivityNavigator;

class CreditProtocolClickListener implements View.OnClickListener {

    final BindCreditCardActivity activity;

    CreditProtocolClickListener(BindCreditCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ActivityNavigator.start(activity.context, HtmlProtocolActivity.class);
    }
}
