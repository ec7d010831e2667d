/*
 * Runnable that queryOrderStatus posts with a delay. When run, it sends the stored status request
 * under the activity's requestOwner. OrderStatusCallback reaches the activity through this task's
 * field.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;

class QueryOrderStatusTask implements Runnable {
    final MyCouponListActivity activity;
    final QueryOutsideOrderStatusRequest request;

    QueryOrderStatusTask(MyCouponListActivity myCouponListActivity, QueryOutsideOrderStatusRequest queryOutsideOrderStatusRequest) {
        this.activity = myCouponListActivity;
        this.request = queryOutsideOrderStatusRequest;
    }
    @Override
    public void run() {
        JustGoHttp.http(IApiService.class).queryOutsideOrderStatus(false, activity.requestOwner, this.request,
                new OrderStatusCallback(this));
    }
}
