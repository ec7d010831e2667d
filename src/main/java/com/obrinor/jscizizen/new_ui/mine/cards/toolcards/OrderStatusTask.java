/*
 * Runnable posted with a delay by scheduleOrderStatusQuery. When it runs, it sends the prepared
 * outside order status request through the HTTP API with the activity's request context, and
 * OrderStatusCallback handles the reply.
 */
package com.obrinor.jscizizen.new_ui.mine.cards.toolcards;

import com.obrinor.jscizizen.net.JustGoHttp;
import com.obrinor.jscizizen.net.business.IApiService;
import com.obrinor.jscizizen.net.business.order.create.QueryOutsideOrderStatusRequest;

class OrderStatusTask implements Runnable {
  final MyTrafficCardsActivity activity;
  final QueryOutsideOrderStatusRequest request;

  OrderStatusTask(MyTrafficCardsActivity activity, QueryOutsideOrderStatusRequest request) {
    this.activity = activity;
    this.request = request;
  }

  @Override
  public void run() {
    JustGoHttp.http(IApiService.class)
        .queryOutsideOrderStatus(false, activity.requestContext, request, new OrderStatusCallback(this));
  }
}
