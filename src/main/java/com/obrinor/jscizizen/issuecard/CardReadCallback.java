/*
 * Takes the outcome of a card read. On success it ignores the TsmCard it receives and posts the
 * shared IssueCardHandler.cards map instead. On failure it passes the reader's code and reason
 * unchanged to the caller's callback through handler.postError.
 */
package com.obrinor.jscizizen.issuecard;

import app.nfc.channel.ResultCallback;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

class CardReadCallback implements ResultCallback<TsmCard> {
    final IssueCardHandler handler;
    final ResultCallback callback;

    CardReadCallback(final IssueCardHandler handler, final ResultCallback callback) {
        super();
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final TsmCard obj) {
        LogUtils.d("JsyktIssueCardHandler", "卡片读取成功");
        handler.postResult(callback, IssueCardHandler.cards);
    }

    @Override
    public void onFailure(final String code, final String reason) {
        LogUtils.e("JsyktIssueCardHandler", "读卡失败，代码：" + code + "------------" + reason);
        handler.postError(callback, code, reason);
    }
}
