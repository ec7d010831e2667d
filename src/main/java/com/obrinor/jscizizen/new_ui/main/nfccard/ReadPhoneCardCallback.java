/*
 * Decides whether card opening goes ahead after reading the card on the phone. A card that already
 * exists is stored as rechargeCard and the screen closes. Codes "-9999" and "-6666" each show
 * their own toast and close the screen. Any other failure is treated as no card on the chip and
 * starts enrollment with tsmOrderId.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.justgo.nfc.entity.TsmCard;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

class ReadPhoneCardCallback implements ResultCallback<TsmCard> {

    final OpeningNFCCardActivity activity;

    ReadPhoneCardCallback(OpeningNFCCardActivity inner) {
        this.activity = inner;
    }

    @Override
    public void onSuccess(TsmCard result) {
        Logger.log("当前手机已开通卡片");
        // Loading is hidden on every path, since each path either closes the screen or starts the
        // next request.
        activity.hideLoading();

        this.activity.rechargeCard = result;
        this.activity.showToast("当前手机已开通卡片");
        this.activity.actionContext.finish();

    }

    @Override
    public void onFailure(String code, String message) {
        activity.hideLoading();
        Logger.log("读手机卡失败" + code);

        if ("-9999".equals(code)) {
            Logger.log("connect to huaweipay err, need close & retry");
            activity.showToast("连接华为钱包失败, 请退出应用后重试");
            activity.actionContext.finish();
        } else if ("-6666".equals(code)) {
            Logger.log("钱包版本过低，请升级钱包版本");
            activity.showToast("钱包版本过低，请升级钱包版本");
            activity.actionContext.finish();
        } else {
            Logger.log("手机芯片中无卡片，继续开卡充值");
            activity.enrollCardRequest(this.activity.tsmOrderId);
        }

    }

}
