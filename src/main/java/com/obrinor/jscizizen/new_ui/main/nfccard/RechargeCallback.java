/*
 * Ends the card flow after the recharge request. On success it stores the card's balance in
 * hundredths and closes the screen with an empty message. On failure it toasts that opening worked
 * but recharging failed, then closes with the code and message.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.justgo.nfc.entity.TsmApduResult;
import com.obrinor.justgo.nfc.entity.TsmCard;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class RechargeCallback implements ResultCallback<TsmApduResult> {

    final OpeningNFCCardActivity activity;
    final TsmCard card;

    RechargeCallback(OpeningNFCCardActivity inner, TsmCard card) {
        this.activity = inner;
        this.card = card;
    }

    @Override
    public void onSuccess(TsmApduResult result) {
        Logger.log("!!!!!!!!!!!!充值成功");
        try {
            // The balance string is read as yuan and stored in hundredths, rounded, e.g. "12.34"
            // becomes 1234; a parse failure keeps the old balance.
            int rechargeValue = (int) Math.round(Double.parseDouble(this.card.getBalance()) * 100.0);
            this.card.setBalance(rechargeValue);
        } catch (Exception e) {
            // Any exception, including one from a null or non-numeric balance, is only logged, and
            // the screen still closes.
            Logger.log("invalid recharge value. e: " + e.getMessage());
        }
        this.activity.finishWithMessage("");
    }

    @Override
    public void onFailure(String code, String message) {
        Logger.log("recharge fail code : " + code + ", msg: " + message);
        if ("-9999".equals(code)) {
            Logger.log("connect to huaweipay err, need close & retry");
        }

        this.activity.actionContext.toastWithDuration("开卡成功，充值失败", 0);
        this.activity.finishWithMessage(code + " " + message);
    }

}
