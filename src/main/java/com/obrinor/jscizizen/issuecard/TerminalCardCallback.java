/*
 * Handles one attempt, numbered by index, to read the terminal card. On success the card returned
 * is stamped with the setsm code and card business "1", saved under terminal_service and posted to
 * the caller. On failure, two codes end the attempts with their own user message. Any other code
 * starts the next attempt through fetchCardInfo, so how many attempts run depends on that method.
 */
package com.obrinor.jscizizen.issuecard;

import app.nfc.channel.ResultCallback;
import com.obrinor.justgo.nfc.entity.TsmCard;
import com.obrinor.weconexbaselibrary.utils.LogUtils;

class TerminalCardCallback implements ResultCallback<TsmCard> {
    final IssueCardHandler handler;
    final String setsmCode;
    final ResultCallback callback;
    final int index;

    TerminalCardCallback(final IssueCardHandler handler, final String setsmCode, final ResultCallback callback, final int index) {
        this.handler = handler;
        this.setsmCode = setsmCode;
        this.callback = callback;
        this.index = index;
    }

    @Override
    public void onSuccess(final TsmCard entity) {
        entity.setSetsmCode(setsmCode);
        entity.setCardBusiness("1");
        handler.saveCard("terminal_service", entity);
        handler.postResult(callback, entity);
    }

    @Override
    public void onFailure(final String code, final String reason) {
        LogUtils.d("JsyktIssueCardHandler", "读卡失败：" + code + "，reason：" + reason);
        // -9999 tells the user the wallet service failed to connect and asks for an app restart;
        // -6666 asks for a wallet upgrade.
        if (code.equals("-9999")) {
            handler.postError(callback, "-9999", "钱包服务连接失败，请重启App后重试");
        }
        else if (code.equals("-6666")) {
            handler.postError(callback, "-6666", "钱包版本过低，请升级钱包版本");
        }
        else {
            // E.g. a failure with code -1 at index 0 calls fetchCardInfo for index 1 with the same
            // setsm code and callback.
            handler.fetchCardInfo(callback, index + 1, setsmCode);
        }
    }
}
