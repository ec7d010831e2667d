/*
 * Runnable that requests the details of the activity's mainOrderId with the progress flag false
 * and passes the reply to OrderDetailCallback; mainOrderId must be set before it runs.
 */
package com.obrinor.jscizizen.new_ui.main.nfccard;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailRequest;

class QueryOrderDetailTask implements Runnable {

    final OpeningNFCCardActivity activity;

    QueryOrderDetailTask(OpeningNFCCardActivity inner) {
        this.activity = inner;
    }

    @Override
    public void run() {
        QueryOrderDetailRequest request = new QueryOrderDetailRequest();
        request.setMainOrderId(this.activity.mainOrderId);
        JustGoHttp.http(IApiService.class).queryOrderDetail(false, this.activity.hostActivity, request, new OrderDetailCallback(this));

    }

}
