/*
 * Sends the refund request once the user confirms. It builds a TrRechargeCardRequest holding only
 * the main order ID captured when the dialog opened and posts it through IApiService.trRefund,
 * with RefundCallback handling the outcome.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.View;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.tsm.recharge.TrRechargeCardRequest;

class RefundConfirmClickListener implements View.OnClickListener {
    final RefundClickListener owner;
    final String mainOrderId;

    RefundConfirmClickListener(RefundClickListener owner, String mainOrderId) {
        this.owner = owner;
        this.mainOrderId = mainOrderId;
    }

    @Override
    public void onClick(View v) {
        TrRechargeCardRequest request = new TrRechargeCardRequest();
        request.setMainOrderId(mainOrderId);
        JustGoHttp.http(IApiService.class).
                trRefund(true, owner.activity.activity, request,
                        new RefundCallback(this));
    }
}
