/*
 * Forwards a click on the card-number screen's next button to the activity's initWindow method.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.view.View;

class CardNoNextClickListener implements View.OnClickListener {

    final InputCardNoActivity activity;

    CardNoNextClickListener(InputCardNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.initWindow();
    }
}
