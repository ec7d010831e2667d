/*
 * Click listener that passes a tap to the recharge type screen's onBackPressed, so it runs the
 * same path as the system back key.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final RechargeTypeActivity activity;

    BackClickListener(RechargeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
