/*
 * Reacts to the order detail that the owning OrderPayTask fetches once payment ends, working on
 * that task's activity. Statuses 202 and 302 open the NFC card step with the product type and the
 * order id. Any other status opens RechargResultActivity and finishes the screen, and a failed
 * query opens MyOrderActivity instead. Loading is dismissed first in every case.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import android.content.Intent;

import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;

import app.ui.payment.PaymentHelper;

/**
 * Handles the order detail after payment: it either goes on to issue the card or leaves for the
 * result screen.
 */
class OrderDetailStatusListener implements PaymentHelper.OrderDetailListener {

    /**
     * Task that owns this listener; only its activity is used.
     */
    final OrderPayTask host;

    OrderDetailStatusListener(OrderPayTask orderPayTask) {
        this.host = orderPayTask;
    }

    @Override
    public void onSuccess(QueryOrderDetailResult orderDetailResult) {
        host.activity.dismissLoading();
        String status = orderDetailResult.getStatus();
        // Only statuses 202 and 302 lead to card issuing; every other status ends this screen.
        if ("202".equals(status) || "302".equals(status)) {
            // The screen stays open on this path; only the other branches finish it.
            host.activity.openNfcCard(orderDetailResult.getProductType(), orderDetailResult.getMainOrderId());
        } else {
            // Status 103 only adds a failure toast; the result screen still opens below.
            if ("103".equals(status)) {
                host.activity.showMessage("支付失败");
            }

            Intent intent = new Intent(host.activity.getContext(), RechargResultActivity.class);
            intent.putExtra("orderId", orderDetailResult.getMainOrderId());
            // resultType 0 is passed to RechargResultActivity for every status that is not issued
            // here.
            intent.putExtra("resultType", 0);
            host.activity.startActivity(intent);
            host.activity.finish();
        }
    }

    @Override
    public void onError() {
        // When no status is available, the order list opens instead of the result screen, and this
        // screen closes.
        host.activity.dismissLoading();
        host.activity.showMessage("获取订单状态失败");
        Intent intent = new Intent(host.activity.getContext(), MyOrderActivity.class);
        host.activity.startActivity(intent);
        host.activity.finish();
    }
}
