/*
 * Handles reading the card before a recharge. A read that has both a card number and a balance
 * stores the card on the activity and starts the recharge for its order. An incomplete read is
 * treated as a failure, and every failure asks the bound service to read the card again with the
 * default AID.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.text.TextUtils;

import app.nfc.channel.ResultCallback;
import app.service.bind.ServiceManager;
import app.common.AppConstants;
import com.obrinor.justgo.nfc.entity.TsmCard;
import wallet.nfc.Logger;

import java.util.List;

class RechargeCardListCallback implements ResultCallback<TsmCard>{

    final RechargingActivity activity;
    final List orderParams;

    RechargeCardListCallback(RechargingActivity activity, List list) {
        this.activity = activity;
        this.orderParams = list;
    }

    @Override
    public void onSuccess(TsmCard cardInfo) {
        Logger.debug("recharge","++++++++++++++++read card info : " +cardInfo);
        if (!TextUtils.isEmpty(cardInfo.getCardNo()) && !TextUtils.isEmpty(cardInfo.getBalance())) {
            activity.tsmCard = cardInfo;
            activity.rechargeCard(activity.orderInfo.getRechargeOrderID());
        } else {
            onFailure(null, "读卡失败");
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        // Needs orderParams to hold at least two entries, with a String at index 1, or this line
        // throws.
        ServiceManager.getInstance().getService().readCardInfo(new CardInfoCallback(this),
            (String)orderParams.get(1), AppConstants.getDefaultAid());
    }


}
