/*
 * Order detail query step for RechargResultActivity, sent through JustGoHttp's IApiService with
 * the activity's requestHost.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailRequest;

/**
 * Runnable that asks for the detail of activity.orderId and hands the answer to
 * ResultOrderDetailCallback.
 */
class OrderDetailQueryTask implements Runnable {
    // 查询订单详细信息--获取订单当前的状态值，进行后续操作
    final RechargResultActivity activity;

    OrderDetailQueryTask(RechargResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        QueryOrderDetailRequest request = new QueryOrderDetailRequest();
        // orderId is read inside run, so the query uses whatever id the activity holds when the
        // task runs, not when it was built.
        request.setMainOrderId(activity.orderId);
        // The callback receives this task, so it reaches the activity through the task's activity
        // field.
        JustGoHttp
                .http(IApiService.class)
                .queryOrderDetail(true, activity.requestHost, request,
                        new ResultOrderDetailCallback(this)

                );
    }
}
