/*
 * Tap handler that moves the activity's ViewPager to its second page, index 1.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import android.view.View;

class SecondTabClickListener implements View.OnClickListener
	{
		final MyCouponListActivity activity;

		SecondTabClickListener(MyCouponListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			activity.viewPager.setCurrentItem(1);
		}
	}
