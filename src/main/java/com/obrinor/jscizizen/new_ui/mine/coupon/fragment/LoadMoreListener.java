/*
 * Load-more handler for CouponListFragment. It advances pageIndex by one and resends the stored
 * request, so page 2 follows page 1 and its rows are appended.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

class LoadMoreListener implements OnLoadMoreListener
	{
		final CouponListFragment fragment;

		LoadMoreListener(CouponListFragment couponListFragment)
		{
			fragment = couponListFragment;
		}

		@Override
		public void onLoadMore(RefreshLayout refreshLayout)
		{
			// A failed request steps the index back (NotUseCouponCallback).
			fragment.pageIndex++;
			fragment.queryCoupons(fragment.request);
		}
	}
