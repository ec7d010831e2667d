/*
 * Click handler that closes RechargeActivity's alertDialog, which must already exist.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {

    final RechargeActivity activity;

    DismissDialogClickListener(RechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.alertDialog.dismiss();
    }
}
