/*
 * Forwards a coupon chosen in the list adapter to the hosting activity. The fragment must be
 * hosted by MyCouponListActivity, because getActivity is cast to that type.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import com.obrinor.jscizizen.adapter.CouponListAdapter;
import com.obrinor.jscizizen.net.business.order.coupon.QueryCouponListResult;
import com.obrinor.jscizizen.new_ui.mine.coupon.MyCouponListActivity;
import wallet.nfc.Logger;

class CouponSelectCallback implements CouponListAdapter.CouponClickCallback
	{
		final CouponListFragment fragment;

		CouponSelectCallback(CouponListFragment couponListFragment)
		{
			fragment = couponListFragment;
		}

		@Override
		public void onCouponClick(QueryCouponListResult.RowsBean rowsBean)
		{
			Logger.debug("优惠券----->"+rowsBean.getCouponCode());
			MyCouponListActivity activity = (MyCouponListActivity) fragment.getActivity();
			activity.onCouponClick(rowsBean);
		}
	}
