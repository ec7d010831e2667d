/*
 * Receives the outcome of sending the recharge commands to the card. On success it marks the
 * activity result OK and opens the result page, but only when a request object was supplied. On
 * failure it shows the message, restarts the card services through the application context for
 * code "1", and then opens the result page.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import android.app.Activity;

import com.obrinor.jscizizen.net.business.tsm.recharge.TSMRechargeCardRequest;
import com.obrinor.justgo.nfc.entity.TsmApduResult;
import app.nfc.channel.ResultCallback;
import com.obrinor.jscizizen.issuecard.IssueCardHandler;
import wallet.nfc.Logger;

class RechargeApduCallback implements ResultCallback<TsmApduResult> {
    final TSMRechargeCardRequest request;
    final RechargingActivity activity;

    RechargeApduCallback(RechargingActivity activity, TSMRechargeCardRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void onSuccess(TsmApduResult apduInfo) {
        // With a null request the success is only logged, and the screen stays as it is.
        if (request != null) {
            activity.setResult(Activity.RESULT_OK);
            activity.openResultPage();
        }
        Logger.debug("recharge", "");
    }

    @Override
    public void onFailure(String code, String msg) {
        activity.showToast(msg);
        Logger.error("recharge","+++++++++++++++++onFail: code:"+code+"    msg:"+msg+"++++++++++++++++++");
        if (code != null && "1".equals(code)) {
            IssueCardHandler.getInstance().restartServices(activity.getContext().getApplicationContext());
        }
        activity.openResultPage();
    }
}
