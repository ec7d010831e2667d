/*
 * Tap handler that moves the activity's ViewPager to its first page, index 0.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import android.view.View;

class FirstTabClickListener implements View.OnClickListener
	{
		final MyCouponListActivity activity;

		FirstTabClickListener(MyCouponListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			activity.viewPager.setCurrentItem(0);
		}
	}
