/*
 * Handles the open-card result in the chain that ApduCallback started. After a successful opening,
 * it starts a recharge with the opened card and the stored card number when rechargeAmount is
 * above zero; otherwise it closes the screen. A failure clears personal data for seType "CT-SWP"
 * through ClearDataAfterFailCallback; for other types it toasts and closes with the code and
 * message.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.justgo.nfc.entity.TsmCard;

import app.nfc.channel.ResultCallback;
import app.service.bind.ServiceManager;
import wallet.nfc.Logger;

class OpenCardCallback implements ResultCallback<TsmCard> {
    final ApduCallback apduCallback;

    OpenCardCallback(ApduCallback inner) {
        this.apduCallback = inner;
    }

    @Override
    public void onSuccess(TsmCard result) {
        Logger.log("开卡成功" + result.getCardNo() + ", 准备充值...");
        // For example, a rechargeAmount of 0 skips the recharge and ends the flow with an empty
        // message.
        if (this.apduCallback.activity.rechargeAmount > 0) {
            this.apduCallback.activity.rechargeCardRequest(result, this.apduCallback.cardNumber);
        } else {
            this.apduCallback.activity.finishWithMessage("");
        }

    }

    @Override
    public void onFailure(String code, String message) {
        Logger.log("开卡失败---------------------" + code + "信息-----------------" + message);
        if ("-9999".equals(code)) {
        }

        if ("CT-SWP".equals(this.apduCallback.activity.seType)) {
            ServiceManager.getInstance().getService().clearPersonalData(new ClearDataAfterFailCallback(this));
        } else {
            this.apduCallback.activity.actionContext.toast("开卡成功，充值失败\n" + code + " " + message);
            this.apduCallback.activity.finishWithMessage(code + " " + message);
        }

    }
}
