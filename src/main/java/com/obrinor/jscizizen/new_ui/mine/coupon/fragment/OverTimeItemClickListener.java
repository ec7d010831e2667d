/*
 * Row tap handler for ExpiredCouponFragment's list. The tapped position goes to the adapter's
 * toggleRulesVisibility, so it must match the adapter's item index.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import android.view.View;
import android.widget.AdapterView;

class OverTimeItemClickListener implements AdapterView.OnItemClickListener
	{
		final ExpiredCouponFragment fragment;

		OverTimeItemClickListener(ExpiredCouponFragment expiredCouponFragment)
		{
			fragment = expiredCouponFragment;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id)
		{
			fragment.adapter.toggleRulesVisibility(position);
		}
	}
