/*
 * Row tap handler for CouponListFragment's ListView. The tapped position goes straight to the
 * adapter, so it must match the adapter's item index.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import android.view.View;
import android.widget.AdapterView;

import wallet.nfc.Logger;

class CouponItemClickListener implements AdapterView.OnItemClickListener
	{
		final CouponListFragment fragment;

		CouponItemClickListener(CouponListFragment couponListFragment)
		{
			fragment = couponListFragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			Logger.trace("click : " + position);
			// 点击条目，显示或者隐藏使用规则
			fragment.couponAdapter.toggleRules(position);
		}
	}
