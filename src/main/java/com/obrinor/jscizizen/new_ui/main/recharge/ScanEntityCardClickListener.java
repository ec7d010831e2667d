/*
 * Opens the entity card scanning screen when clicked and passes the coupon JSON along. It uses
 * startActivity rather than the activity's launch, unlike the Bluetooth and traffic card option
 * listeners.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.new_ui.entitycard.ScanEntityCardActivity;

class ScanEntityCardClickListener implements View.OnClickListener {

    final RechargeTypeActivity activity;

    ScanEntityCardClickListener(RechargeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到实体卡选卡界面
        Intent intentScanEntityCard = new Intent(activity.context, ScanEntityCardActivity.class);
        intentScanEntityCard.putExtra("couponInfo", activity.couponInfoJson);
        activity.startActivity(intentScanEntityCard);
    }
}
