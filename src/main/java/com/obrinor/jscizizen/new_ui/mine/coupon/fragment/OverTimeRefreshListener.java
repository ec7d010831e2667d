/*
 * Pull-to-refresh handler for expired coupons. Resetting page to 1 before reloading the stored
 * request makes OverTimeCouponCallback clear the adapter and replace the list instead of
 * appending.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import android.support.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class OverTimeRefreshListener implements OnRefreshListener
	{
		final ExpiredCouponFragment fragment;

		OverTimeRefreshListener(ExpiredCouponFragment expiredCouponFragment)
		{
			fragment = expiredCouponFragment;
		}

		@Override
		public void onRefresh(@NonNull RefreshLayout refreshLayout)
		{
			fragment.page = 1;
			fragment.loadCoupons(fragment.request);
		}
	}
