/*
 * Completes MyOrderActivity's order loads: it appends the rows to the activity's orders, lets
 * updateTabs rebuild the adapter, and closes the loading state through finishLoadingSuccess or
 * finishLoadingFailed.
 */
package com.obrinor.jscizizen.new_ui.mine.order;

import android.view.View;
import android.widget.Toast;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.query.QueryOrderListResult;

import java.util.List;

class OrderListCallback extends ErrorCodeActionRequestCallback<QueryOrderListResult> {

    final MyOrderActivity activity;

    OrderListCallback(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(QueryOrderListResult queryOrderListResult) {
        List<QueryOrderListResult.OrderInfo> orders = queryOrderListResult.getRows();
        if (orders != null && !orders.isEmpty()) {
            activity.exceptionLayout.setVisibility(View.GONE);
            activity.slideRefreshLayout.setUserAllowLoadMore(true);
            activity.hideExceptionLayout();
            activity.orders.addAll(orders);
        } else {
            // An empty first page shows the exception layout; an empty load-more steps pageNo
            // back, for example from 4 to 3, and turns off further load-more.
            if (!activity.loadingMore) {
                activity.showExceptionLayout();
            } else {
                activity.pageNo--;
                activity.slideRefreshLayout.setUserAllowLoadMore(false);
                activity.listView.showUnderline();
                activity.showToast("没有更多数据");
            }
            activity.exceptionLayout.setVisibility(View.VISIBLE);
        }
        activity.updateTabs(activity.tabStatus);
        activity.finishLoadingSuccess();
    }

    @Override
    public void onFailure(String e, Exception exception) {
        // A transport failure also shows the no-internet layout, whose refresh listener is set in
        // MyOrderActivity.initListeners.
        activity.showToast(e);
        activity.showExceptionLayout();
        activity.noInternetLayout.setVisibility(View.VISIBLE);
        activity.finishLoadingFailed();
    }

    @Override
    public void onServerReturnError(int errno, String errmsg) {
        // A server error only shows the message and closes the loading state, leaving the current
        // list and layouts as they are.
        activity.showMessage(errmsg, Toast.LENGTH_SHORT);
        activity.finishLoadingFailed();
    }


}
