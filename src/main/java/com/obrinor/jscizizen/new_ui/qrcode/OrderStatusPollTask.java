/*
 * Runnable that QRPayAuthResultActivity posts after a one-second delay. When run, it queries the
 * order-detail API once for the activity's orderId with the activity's requestContext, and an
 * OrderDetailCallback tied to this task updates the screen; it never reposts itself.
 */
package com.obrinor.jscizizen.new_ui.qrcode;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailRequest;

class OrderStatusPollTask implements Runnable {

    final QRPayAuthResultActivity activity;

    OrderStatusPollTask(QRPayAuthResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QueryOrderDetailRequest request = new QueryOrderDetailRequest();
        request.setMainOrderId(activity.orderId);
        IApiService apiService = JustGoHttp.http(IApiService.class);
        apiService.queryOrderDetail(true, activity.requestContext, request, new OrderDetailCallback(this));
    }
}
