/*
 * Result handler for the write-off request. Transport failures and server errors are handled the
 * same way: the loading indicator is hidden and a toast shows the prefixed message, and the
 * numeric server code is dropped. On success it hides loading and schedules an order status query.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;

class WriteOffCallback extends ErrorCodeActionRequestCallback<Object> {
    final MyTrafficCardsActivity activity;

    WriteOffCallback(MyTrafficCardsActivity paramMyTrafficCardsActivity) {
        this.activity = paramMyTrafficCardsActivity;
    }

    @Override
    public void onFailure(String paramString, Exception paramException) {
        this.activity.hideLoading();
        this.activity.showToast("核销失败:" + paramString);
    }

    @Override
    public void onServerReturnError(int paramInt, String paramString) {
        this.activity.hideLoading();
        this.activity.showToast("核销失败:" + paramString);
    }

    @Override
    public void onSuccess(Object paramObject) {
        this.activity.hideLoading();
        this.activity.scheduleOrderStatusQuery();
    }
}
