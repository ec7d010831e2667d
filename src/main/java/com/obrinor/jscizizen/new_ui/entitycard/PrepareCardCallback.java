/*
 * Handles the prepare-write request. On success the returned session is stored on the activity,
 * where CardReadCallback reads it on the next tap. Both failure paths show the message and go to
 * the result page.
 */
package com.obrinor.jscizizen.new_ui.entitycard;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.justgo.nfc.entity.TrApduResult;

/**
 * Answer of the first write-card request: the server's session and commands are kept until the
 * card is tapped. Without them the write cannot go on, so the result page is shown.
 */
class PrepareCardCallback extends ErrorCodeActionRequestCallback<TrApduResult> {
    final ScanEntityCardActivity activity;

    PrepareCardCallback(ScanEntityCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TrApduResult result) {
        // Until this is set, a tap in recharge mode takes the TSM recharge path instead of the
        // command path.
        activity.trApduResult = result;
        activity.showToast("请将实体卡贴近手机NFC区域");
    }

    @Override
    public void onFailure(String error, Exception exception) {
        activity.showToast("写卡准备失败:" + error);
        activity.openRechargeResult();
    }

    @Override
    public void onServerReturnError(int code, String msg) {
        activity.showToast("写卡准备失败:" + msg);
        activity.openRechargeResult();
    }
}
