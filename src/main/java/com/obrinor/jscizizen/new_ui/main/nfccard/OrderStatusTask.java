/*
 * Runnable that, when run, sends the stored outside-order status request through the HTTP layer
 * using the activity's host context, and gives the reply to an OrderStatusCallback built with this
 * task, so the callback can reach both the activity and the request.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;

class OrderStatusTask implements Runnable {

    final OpenNFCCardWithCouponActivity activity;
    final QueryOutsideOrderStatusRequest request;

    OrderStatusTask(OpenNFCCardWithCouponActivity activity, QueryOutsideOrderStatusRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        JustGoHttp.http(IApiService.class).queryOutsideOrderStatus(false, activity.hostContext, request, new OrderStatusCallback(this));
    }
}
