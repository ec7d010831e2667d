/*
 * Shows the outcome of a redeem-code request in the fragment's shared result dialog. Success sets
 * the success state; network failure and server error both set the failure state. Each path then
 * shows the dialog. The returned coupon list is not read.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import com.obrinor.jscizizen.net.base.callback.ErrorCodeActionRequestCallback;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;

class ExchangeCallback extends ErrorCodeActionRequestCallback<QueryCouponListResult>
	{
		final CouponListFragment fragment;

		ExchangeCallback(CouponListFragment couponListFragment)
		{
			fragment = couponListFragment;
		}

		@Override
		public void onSuccess(QueryCouponListResult result)
		{
			// 兑换成功 展示成功UI
			fragment.loadingDialog.showResult(true);
			fragment.loadingDialog.show();

		}

		@Override
		public void onFailure(String msg, Exception e)
		{
			// 兑换失败 展示失败UI
			fragment.loadingDialog.showResult(false);
			fragment.loadingDialog.show();

		}

		@Override
		public void onServerReturnError(int code, String resultMsg)
		{
			// 兑换失败 展示失败UI
			fragment.loadingDialog.showResult(false);
			fragment.loadingDialog.show();

        }
	}
