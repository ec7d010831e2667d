/*
 * Passes a tap on an order row to OrderListAdapter.onItemClick, which subclasses must implement,
 * with the order captured when the row was bound.
 */
package com.obrinor.jscizizen.adapter;

import android.view.View;

import com.obrinor.jscizizen.net.business.order.query.QueryOrderListResult;

class OrderClickListener implements View.OnClickListener {
    final OrderListAdapter outer;
    final QueryOrderListResult.OrderInfo info;

    OrderClickListener(OrderListAdapter outer, QueryOrderListResult.OrderInfo info) {
        this.outer = outer;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        outer.onItemClick(info);
    }
}
