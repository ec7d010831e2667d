/*
 * Acts on the order-detail lookup reported through PaymentHelper.OrderDetailListener and reaches
 * the screen through the poller's callback activity. Every outcome first hides the loading
 * indicator. A readable status leads either to the recharging screen or to RechargResultActivity.
 * An error leads to MyOrderActivity.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import android.content.Intent;

import app.ui.payment.PaymentHelper;
import com.obrinor.jscizizen.net.business.order.detail.QueryOrderDetailResult;
import com.obrinor.jscizizen.new_ui.main.recharge.RechargResultActivity;
import com.obrinor.jscizizen.new_ui.mine.order.MyOrderActivity;

/**
 * Handles the order detail fetched after a coupon payment and decides where the user goes next.
 */
class OrderDetailStatusListener implements PaymentHelper.OrderDetailListener
	{
		/**
		 * The poller whose callback holds the activity; all toasts and navigation run on that
		 * activity.
		 */
		final OrderStatusPoller task;

		OrderDetailStatusListener(OrderStatusPoller orderStatusPoller)
		{
			task = orderStatusPoller;
		}

		@Override
		public void onSuccess(QueryOrderDetailResult result)
		{
			task.callback.activity.hideLoading();
			// The status is compared as a string, so a status such as "202 " with a trailing space
			// would not match and falls to the result screen.
			String orderStatus = result.getStatus();
			// Status 202 or 302 goes on to the recharging screen, which also finishes this one.
			if ("202".equals(orderStatus)
					|| "302".equals(orderStatus))
			{
				task.callback.activity.goToRecharging(result, null);
			} else
			{
				// Status 103 only adds a failure toast; it still goes to the result screen like
				// every other status.
				if ("103".equals(orderStatus))
				{
					task.callback.activity.showToast("支付失败");
				}
				// The result screen gets the main order id and resultType 0. For example, status
				// "101" shows no toast and lands here.
				Intent intent = new Intent(task.callback.activity.getContext(), RechargResultActivity.class);
				intent.putExtra("orderId", result.getMainOrderId());
				intent.putExtra("resultType", 0);
				task.callback.activity.startActivity(intent);
				// Finishing here keeps the user from returning to the coupon list with back.
				task.callback.activity.finish();
			}
		}

		@Override
		public void onError()
		{
			task.callback.activity.hideLoading();
			// The toast is shown before navigation, so it stays visible over the order list.
			task.callback.activity.showToast("获取订单状态失败");
            // When the status can't be read, the user is sent to the order list instead of the
            // result screen.
            Intent intent = new Intent(task.callback.activity.getContext(), MyOrderActivity.class);
            task.callback.activity.startActivity(intent);
            task.callback.activity.finish();
		}
	}
