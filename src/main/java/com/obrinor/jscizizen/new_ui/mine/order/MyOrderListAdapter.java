/*
 * Order list adapter for MyOrderActivity; clicking an item opens OrderDetailsActivity with that
 * order's mainOrderId.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.content.Intent;

import com.obrinor.jscizizen.adapter.OrderListAdapter;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListResult;

import lib.base.ActionContext;

class MyOrderListAdapter extends OrderListAdapter {

    final MyOrderActivity activity;

    MyOrderListAdapter(MyOrderActivity activity, ActionContext context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected void onItemClick(QueryOrderListResult.OrderInfo info) {
        Intent intent = new Intent(activity, OrderDetailsActivity.class);
        intent.putExtra("mainOrderId", info.getMainOrderId());
        // Started for a result with 1111, so the activity's onActivityResult can reload the list
        // when the detail screen returns 2222.
        activity.startActivityForResult(intent, 1111);
    }
}
