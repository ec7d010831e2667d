/*
 * Runnable that sends one outside order status query for the recharge type screen each time it
 * runs, reporting to OutsideOrderStatusCallback. The same request object is held, so every run
 * sends the same parameters.
 */
package com.obrinor.jscizizen.new_ui.main.recharge;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;

class OutsideOrderStatusPoller implements Runnable {

    final RechargeTypeActivity activity;
    final QueryOutsideOrderStatusRequest request;

    OutsideOrderStatusPoller(RechargeTypeActivity activity, QueryOutsideOrderStatusRequest request) {
        this.activity = activity;
        this.request = request;
    }

    @Override
    public void run() {
        JustGoHttp.http(IApiService.class).queryOutsideOrderStatus(false, activity.hostActivity, request, new OutsideOrderStatusCallback(this));
    }
}
