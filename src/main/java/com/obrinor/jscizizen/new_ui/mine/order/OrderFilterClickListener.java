package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.View;

/**
 * Switches the order list to tab status 3 and reloads it, passing false to loadOrders.
 */
class OrderFilterClickListener implements View.OnClickListener {
    final MyOrderActivity activity;

    OrderFilterClickListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.tabStatus = 3;
        MyOrderActivity.loadOrders(activity, false);
    }
}
