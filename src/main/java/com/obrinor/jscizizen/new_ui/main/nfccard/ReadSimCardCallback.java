/*
 * Reads the SIM card before enrollment: an existing card is stored as enrollCard and reported
 * without closing the screen, while any failure starts enrollment with mainOrderId.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.justgo.nfc.entity.TsmCard;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class ReadSimCardCallback implements ResultCallback<TsmCard> {

    final OpeningNFCCardActivity activity;

    ReadSimCardCallback(OpeningNFCCardActivity inner) {
        this.activity = inner;
    }

    @Override
    public void onSuccess(TsmCard result) {
        Logger.log("当前手机已有卡片");
        this.activity.enrollCard = result;
        this.activity.hideLoading();
        this.activity.showToast("当前SIM卡已开通卡片");

    }

    @Override
    public void onFailure(String code, String message) {
        this.activity.hideLoading();
        Logger.log("读SIM卡失败" + code);
        this.activity.enrollCardRequest(this.activity.mainOrderId);
    }

}
