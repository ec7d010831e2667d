package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

/**
 * Asks for the next page of expired coupons; a failed request steps the page back.
 */
class OverTimeLoadMoreListener implements OnLoadMoreListener
	{
		final ExpiredCouponFragment fragment;

		OverTimeLoadMoreListener(ExpiredCouponFragment expiredCouponFragment)
		{
			fragment = expiredCouponFragment;
		}

		@Override
		public void onLoadMore(RefreshLayout refreshLayout)
		{
			fragment.page++;
			fragment.loadCoupons(fragment.request);
		}
	}
