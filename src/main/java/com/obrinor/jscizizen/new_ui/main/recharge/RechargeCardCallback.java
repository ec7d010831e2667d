/*
 * Receives the card read done before a recharge on the recharging screen. A read that has both a
 * card number and a balance stores the card on the activity and starts the recharge for the
 * order's recharge order id. Otherwise, and on any read failure, it shows the message, opens the
 * result page and finishes.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.text.TextUtils;

import app.nfc.channel.ResultCallback;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import com.obrinor.justgo.nfc.entity.TsmCard;
import wallet.nfc.Logger;

class RechargeCardCallback implements ResultCallback<TsmCard> {

    final RechargingActivity activity;

    RechargeCardCallback(RechargingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TsmCard card) {
        Logger.infoWithTag("recharge", "++++++++++++++++read card info : " + card);
        // A card missing its number or balance is a failed read: no recharge is started.
        if (TextUtils.isEmpty(card.getCardNo()) || TextUtils.isEmpty(card.getBalance())) {
            onFailure(null, "读卡失败");
            return;
        }
        // The card is stored on the activity before rechargeCard is called.
        activity.tsmCard = card;
        // not fail, call recharge api
        activity.rechargeCard(activity.orderInfo.getRechargeOrderID());
    }

    @Override
    public void onFailure(String code, String msg) {
        activity.showToast(msg);
        // Only code "1" restarts the services. The failed-read path passes a null code, so it
        // never restarts them.
        if (code != null && "1".equals(code)){
            IssueCardHandler.getInstance().restartServices(activity.getContext());
        }
        activity.openResultPage();
        activity.finish();
    }
}
