/*
 * Closes the device-check activity when clicked. It serves as the FAQ dialog's finish button and
 * reaches the activity through its owning callback.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard.steps;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final CheckDeviceCallback owner;

    FinishClickListener(CheckDeviceCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.finish();
    }
}
