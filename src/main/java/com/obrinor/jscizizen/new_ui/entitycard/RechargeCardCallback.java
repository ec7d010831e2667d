/*
 * Completion callback for the TSM recharge of a tapped physical card. The request is kept only so
 * the success log can name the card number and the main order id. Both outcomes hide the loading
 * view and open the recharge result page, and a failure also shows a toast.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;

import app.nfc.channel.ResultCallback;
import wallet.nfc.Logger;

/**
 * End of the TSM recharge of a physical card; either way the result page shows the order state.
 */
class RechargeCardCallback implements ResultCallback<TsmApduResult> {
    final ScanEntityCardActivity activity;
    final TSMRechargeCardRequest request;

    RechargeCardCallback(ScanEntityCardActivity activity, TSMRechargeCardRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(TsmApduResult result) {
        Logger.info("entity card " + request.getCardNumber() + " recharged, order " + request.getMainOrderId());
        activity.hideLoading();
        activity.openRechargeResult();
    }

    @Override
    public void onFailure(String code, String message) {
        // The code is only logged; the user sees the message alone.
        Logger.error("entity card recharge fail code: " + code + ", msg: " + message);
        activity.hideLoading();
        activity.showToast("写卡失败:" + message);
        activity.openRechargeResult();
    }
}
