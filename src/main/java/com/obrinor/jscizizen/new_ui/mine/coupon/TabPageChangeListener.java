/*
 * Keeps the three tab headers in step with the ViewPager. On each page selection it shows only the
 * matching indicator and colours only the matching label with the main blue. The scroll callbacks
 * do nothing.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.obrinor.jscizizen.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener
	{
		final MyCouponListActivity activity;

		TabPageChangeListener(MyCouponListActivity activity)
		{
			this.activity = activity;
		}

		@Override
		public void onPageSelected(final int position)
		{
			// The arrays are rebuilt on every call, and index i pairs the indicator and label of
			// the same tab: 0 not used, 1 use record, 2 over.
			final View[] indicatorArr = new View[]
					{activity.indicatorNotUse, activity.indicatorRecord, activity.indicatorOver};
			final TextView[] tabArr = new TextView[]
					{activity.tvNotUse, activity.tvUseRecord, activity.tvOver};
			// 只处理三个标签页
			if (position < 0 || position >= indicatorArr.length)
			{
				return;
			}
			// For position 1, indicator 1 becomes VISIBLE and indicators 0 and 2 become GONE.
			// Label 1 turns blue, while labels 0 and 2 take the menu colour.
			for (int i = 0; i < indicatorArr.length; i++)
			{
				indicatorArr[i].setVisibility((position == i) ? View.VISIBLE : View.GONE);
				tabArr[i].setTextColor(
						(position == i) ? ContextCompat.getColor(activity.context, R.color.new_version_main_blue)
								: ContextCompat.getColor(activity.context, R.color.new_version_main_menu));
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	}
