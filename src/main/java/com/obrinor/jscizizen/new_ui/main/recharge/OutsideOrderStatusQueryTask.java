/*
 * Runnable step for RechargeActivity that sends a request prepared by the caller to
 * queryOutsideOrderStatus with the activity's requestHost. Each call to run sends the same request
 * object.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;

/**
 * Runnable that sends a prepared external order status request and hands the answer to
 * RechargeOutsideOrderStatusCallback.
 */
class OutsideOrderStatusQueryTask implements Runnable {
    // 查询外部订单状态

    final RechargeActivity activity;
    final QueryOutsideOrderStatusRequest request;

    OutsideOrderStatusQueryTask(RechargeActivity activity,
                                QueryOutsideOrderStatusRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        // The callback receives this task, so it can reach both the activity and the request.
        JustGoHttp
                .http(IApiService.class)
                .queryOutsideOrderStatus(false, activity.requestHost, request,
                        new RechargeOutsideOrderStatusCallback(this));
    }
}
