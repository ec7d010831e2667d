/*
 * Tap handler that moves the activity's ViewPager to its third page, index 2.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import android.view.View;

class ThirdTabClickListener implements View.OnClickListener
	{
		final MyCouponListActivity activity;

		ThirdTabClickListener(MyCouponListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onClick(View v)
		{
			activity.viewPager.setCurrentItem(2);
		}
	}
