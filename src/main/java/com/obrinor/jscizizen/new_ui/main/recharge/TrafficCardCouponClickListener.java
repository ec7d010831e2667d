/*
 * Opens the traffic card list when clicked, marks the visit as coupon use with couponType
 * "terminal", and passes the coupon JSON. The Bluetooth option opens the same list with couponType
 * "BT".
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.view.View;

import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;

class TrafficCardCouponClickListener implements View.OnClickListener {

    final RechargeTypeActivity activity;

    TrafficCardCouponClickListener(RechargeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 跳转到交通卡列表界面
        Intent intent2 = new Intent(activity.context, MyTrafficCardsActivity.class);
        intent2.putExtra("useCoupon", true);
        intent2.putExtra("couponType", "terminal");
        intent2.putExtra("couponInfo", activity.couponInfoJson);
        activity.launch(intent2);
    }
}
