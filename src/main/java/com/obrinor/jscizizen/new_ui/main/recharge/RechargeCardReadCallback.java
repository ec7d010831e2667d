/*
 * Handles the card read that comes before a recharge: a read with both a card number and a balance
 * saves the card on the activity and recharges its order, otherwise the failure path runs.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.text.TextUtils;

import app.nfc.channel.ResultCallback;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.justgo.nfc.entity.TsmCard;
import wallet.nfc.Logger;

class RechargeCardReadCallback implements ResultCallback<TsmCard>{

    final RechargingActivity activity;

    RechargeCardReadCallback(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TsmCard cardInfo) {
        Logger.debug("recharge","++++++++++++++++read card info : " +cardInfo);
        if (!TextUtils.isEmpty(cardInfo.getCardNo()) && !TextUtils.isEmpty(cardInfo.getBalance())) {
            activity.tsmCard = cardInfo;
            activity.rechargeCard(activity.orderInfo.getRechargeOrderID());
        } else {
            // Passes a null code, so an incomplete read never restarts the card services.
            onFailure(null, "读卡失败");
        }
    }

    @Override
    public void onFailure(String code, String msg) {
        activity.showToast(msg);
        if (code != null && "1".equals(code)) {
            IssueCardHandler.getInstance().restartServices(activity.getContext());
        }
        activity.openResultPage();
        // Finishes the activity after opening the result page, so only the result screen remains.
        activity.finish();
    }

}
