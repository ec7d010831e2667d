/*
 * Pull-to-refresh handler for CouponListFragment. Setting pageIndex to 1 first makes
 * NotUseCouponCallback clear the adapter and finish the refresh, instead of appending as load-more
 * does.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import android.support.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

class RefreshListener implements OnRefreshListener
	{
		final CouponListFragment fragment;

		RefreshListener(CouponListFragment couponListFragment)
		{
			fragment = couponListFragment;
		}

		@Override
		public void onRefresh(@NonNull RefreshLayout refreshLayout)
		{
			// 从头开始加载
			fragment.pageIndex = 1;
			fragment.queryCoupons(fragment.request);
		}
	}
