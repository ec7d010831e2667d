/*
 * Action listener on the exchange result dialog. It reloads the unused list from page 1 with the
 * stored request, whichever result the dialog showed.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import com.obrinor.jscizizen.coupon.CouponExchangeResultDialog;

class ReloadListener implements CouponExchangeResultDialog.ResultActionListener
	{
		final CouponListFragment fragment;

		ReloadListener(CouponListFragment couponListFragment)
		{
			fragment = couponListFragment;
		}

		@Override
		public void onAction()
		{
			// 成功重新加载
			fragment.pageIndex = 1;
			fragment.queryCoupons(fragment.request);
		}
	}
