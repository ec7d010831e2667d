package com.obrinor.jscizizen.issuecard;

import app.nfc.channel.ResultCallback;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

/**
 * Reads the bound Bluetooth card through the CUCC service and keeps it as the "bt_service" card.
 */
class BtCardCallback implements ResultCallback<TsmCard> {
    final IssueCardHandler handler;
    final ResultCallback callback;

    BtCardCallback(final IssueCardHandler handler, final ResultCallback callback) {
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final TsmCard entity) {
        handler.saveCard("bt_service", entity);
        handler.postResult(callback, entity);
    }

    @Override
    public void onFailure(final String code, final String reason) {
        LogUtils.d("JsyktIssueCardHandler", "读蓝牙卡失败：" + code + "，reason：" + reason);
        handler.postError(callback, code, reason);
    }
}
