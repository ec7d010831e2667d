/*
 * Continues card opening for OpeningNFCCardActivity after an APDU step. On success it asks the
 * bound service to open the card, using an AID or issuer resolved from the current city and the
 * activity's seType. The outcome goes to OpenCardCallback, which keeps this object to reach the
 * card number. On failure, seType "CT-SWP" clears personal data through ClearDataCallback; any
 * other type toasts the code and message and closes the screen.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.justgo.nfc.entity.TsmApduResult;

import app.dornevan.JiangsuCityRegistry;
import app.common.AppConstants;
import app.nfc.channel.ResultCallback;
import app.nfc.config.NfcConfigRepo;
import app.service.bind.ServiceManager;
import wallet.nfc.Logger;

class ApduCallback implements ResultCallback<TsmApduResult> {

    final OpeningNFCCardActivity activity;
    final String cardNumber;

    ApduCallback(OpeningNFCCardActivity inner, String cardNumber) {
        this.activity = inner;
        this.cardNumber = cardNumber;
    }

    @Override
    public void onSuccess(TsmApduResult result) {
        // The APDU result itself is not read; success alone moves the flow on to opening the card.
        ServiceManager.getInstance().getService().openCard(new OpenCardCallback(this), NfcConfigRepo.resolveAidOrIssuer(JiangsuCityRegistry.getCurrentCity().getCityCode(), activity.seType), AppConstants.getDefaultAid());
    }

    @Override
    public void onFailure(String code, String message) {
        Logger.log("操作失败，错误代码:" + code + "，错误描述：" + message);
        if ("-9999".equals(code)) {
            Logger.log("connect to huaweipay err, need close & retry");
        }
        // Only this seType clears personal data, and ClearDataCallback then toasts and closes the
        // screen.
        if ("CT-SWP".equals(this.activity.seType)) {
            ServiceManager.getInstance().getService().clearPersonalData(new ClearDataCallback(this));
        } else {
            this.activity.actionContext.toastWithDuration(code + " " + message, 1);
            this.activity.finishWithMessage(code + " " + message);
        }
    }
}
