/*
 * Handles the reply to a coupon payment. Success toasts and, when a result object came back, shows
 * a loading message and schedules an OrderStatusPoller. Failures hide loading and toast the error.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.pay.OrderPayResult;

class UseCouponCallback extends ErrorCodeActionRequestCallback<OrderPayResult>
	{
		final MyCouponListActivity activity;

		UseCouponCallback(MyCouponListActivity couponListActivity)
		{
			activity = couponListActivity;
		}

		@Override
		public void onSuccess(OrderPayResult result)
		{
			// The success toast shows even for a null result. In that case no order query is
			// scheduled and loading is not hidden here.
			activity.showToast("使用优惠券成功");
			if (result != null)
			{
				activity.showLoading("正在查询订单状态，请稍等...");
				// The delay is in milliseconds: 5 * 1000 is five seconds.
				activity.getHandler().postDelayed(new OrderStatusPoller(this), 5 * 1000);
			}
		}

		@Override
		public void onFailure(String msg, Exception e)
		{
			activity.hideLoading();
			activity.showToast("支付失败:" + msg);

        }

		@Override
		public void onServerReturnError(int code, String resultMsg)
		{
			activity.hideLoading();
			activity.showToast("使用优惠券失败:" + resultMsg);

        }
	}
