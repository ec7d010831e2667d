/*
 * Handles the back button on the card-number screen: with payPwdType "bind" it just closes the
 * screen, otherwise it closes with result code 11 for the caller.
 */
package com.velrorio.pay.ui.activity.cardPay;

import android.text.TextUtils;
import android.view.View;

class CardNoBackClickListener implements View.OnClickListener {

    final InputCardNoActivity activity;

    CardNoBackClickListener(InputCardNoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (TextUtils.equals("bind", activity.payPwdType)) {
            activity.finish();
        } else {
            activity.setResult(11);
            activity.finish();
        }
    }
}
