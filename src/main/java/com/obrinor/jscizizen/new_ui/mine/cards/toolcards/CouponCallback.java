/*
 * Result handler for applying a coupon. On failure it hides the loading indicator and shows the
 * second error string as a toast. On success it keeps a loading message up and schedules an order
 * status query.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import app.nfc.channel.ResultCallback;

class CouponCallback implements ResultCallback<Object> {
    final MyTrafficCardsActivity activity;

    CouponCallback(MyTrafficCardsActivity paramMyTrafficCardsActivity) {
        this.activity = paramMyTrafficCardsActivity;
    }

    @Override
    public void onFailure(String paramString1, String paramString2) {
        this.activity.hideLoading();
        this.activity.showToast(paramString2);
    }

    @Override
    public void onSuccess(Object paramObject) {
        this.activity.showLoading("使用优惠券成功");
        this.activity.scheduleOrderStatusQuery();
    }
}
