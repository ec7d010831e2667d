/*
 * Drives the step loop of a card write. Each server answer brings commands, and transmitCommands
 * runs them on the card in index order, storing each card answer in its command.
 * startTrRechargeNext then sends that same result, answers included, as the next request. The loop
 * ends when the server returns null or an empty next step, and the activity's trApduResult always
 * holds the latest answer.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

import android.text.TextUtils;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.justgo.nfc.entity.ApduCommand;
import com.obrinor.justgo.nfc.entity.TrApduResult;
import com.obrinor.justgo.nfc.entity.TsmReturnApdu;

import app.tsm.operate.TrTsmService;
import wallet.nfc.Logger;

/**
 * Answer of one write-card step: the server's commands run on the card and go back with the
 * card's answers, step after step, until the server names no next step; then the result page.
 */
class WriteCardNextCallback extends ErrorCodeActionRequestCallback<TrApduResult> {
    final ScanEntityCardActivity activity;
    final TrTsmService service;
    /**
     * Result sent for this step; it is kept only to log its step name.
     */
    final TrApduResult sent;

    WriteCardNextCallback(ScanEntityCardActivity activity, TrTsmService service, TrApduResult sent) {
        this.activity = activity;
        this.service = service;
        this.sent = sent;
    }

    /**
     * Runs the commands in index order and keeps each answer (data and status word) in its
     * command; stops at the first missing answer or failure status, the server then sees where.
     */
    static void transmitCommands(ScanEntityCardActivity activity, TrTsmService service, TrApduResult result) {
        if (result.getCommands() == null) {
            return;
        }
        // sortApduCommands puts the commands in index order, the order the card must receive them.
        for (ApduCommand command : activity.sortApduCommands(result.getCommands())) {
            TsmReturnApdu answer = service.transmit(command.getCommand());
            if (answer == null) {
                Logger.error("no answer to apdu " + command.getIndex());
                return;
            }
            // The answer data is stored before the status is checked, so even a failing command
            // carries its response back to the server.
            command.setResponse(answer.getResponseData());
            // Status 9000 or 61xx counts as success. For example, 6108 passes, while 6A82 stops
            // the loop with the earlier answers already stored.
            if (!ScanEntityCardActivity.matchesRegex("9000|61[0-9A-F]{2}", answer.getStatus())) {
                Logger.error("apdu " + command.getIndex() + " failed: " + answer.getStatus());
                return;
            }
        }
    }

    @Override
    public void onSuccess(TrApduResult result) {
        Logger.info("write step " + sent.getNextStep() + " done");
        activity.trApduResult = result;
        if (result != null) {
            transmitCommands(activity, service, result);
        }
        // A null result or an empty next step ends the loop, and the result page opens at once.
        if (result == null || TextUtils.isEmpty(result.getNextStep())) {
            activity.hideLoading();
            activity.openRechargeResult();
        } else {
            activity.startTrRechargeNext(service, result);
        }
    }

    @Override
    public void onFailure(String error, Exception exception) {
        activity.hideLoading();
        activity.showToast("写卡失败:" + error);
        activity.openRechargeResult();
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        activity.hideLoading();
        activity.showToast("写卡失败:" + msg);
        activity.openRechargeResult();
    }
}
