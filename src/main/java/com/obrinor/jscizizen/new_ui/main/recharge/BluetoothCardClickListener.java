/*
 * Handles a tap on the Bluetooth card option of the recharge type screen. It reloads the bound
 * card number and product type from user preferences into the activity. It then goes on directly,
 * sends the user to the traffic card list with the coupon, or shows a tip when no card is bound.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.storage.UserPrefs;
import com.obrinor.jscizizen.new_ui.mine.cards.toolcards.MyTrafficCardsActivity;

class BluetoothCardClickListener implements View.OnClickListener {

    final RechargeTypeActivity activity;

    BluetoothCardClickListener(RechargeTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // These fields are overwritten on every tap, so later steps see the stored values even
        // when they are empty.
        activity.cardNo = UserPrefs.getInstance(activity.context).getBtCardNo();
        activity.productType = UserPrefs.getInstance(activity.context).getBtCardProductType();
        if (!TextUtils.isEmpty(activity.cardNo) && !TextUtils.isEmpty(activity.productType)) {
            // The match uses equals on the stored number, so a null coupon card number never
            // matches and leads to the card list.
            if (activity.cardNo.equals(activity.coupon.getCardNo())) { // 优惠券绑定的卡就是蓝牙卡, 直接使用
                activity.dispatchBySource();
            } else {
                // 启动交通卡界面
                Intent intentManageTools = new Intent(activity.context, MyTrafficCardsActivity.class);
                intentManageTools.putExtra("useCoupon", true);
                intentManageTools.putExtra("couponType", "BT");
                intentManageTools.putExtra("couponInfo", activity.couponInfoJson);
                activity.launch(intentManageTools);
            }

        } else {
            // 未绑定蓝牙卡
            activity.showTip("当前设备未查询到蓝牙卡，请到 我的交通卡 页面绑定蓝牙卡", 1);
        }
    }
}
