/*
 * Toolbar back-button handler that forwards each click to the coupon activity's onBackPressed, the
 * same as the system back key.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final MyCouponListActivity activity;

    BackClickListener(MyCouponListActivity myCouponListActivity) {
        this.activity = myCouponListActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
