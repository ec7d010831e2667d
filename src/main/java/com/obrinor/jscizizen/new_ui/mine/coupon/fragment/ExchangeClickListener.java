/*
 * Checks the trimmed redeem code before sending it through the fragment.
 */
package com.obrinor.jscizizen.new_ui.mine.coupon.fragment;

import android.text.TextUtils;
import android.view.View;

class ExchangeClickListener implements View.OnClickListener
	{
		final CouponListFragment fragment;

		ExchangeClickListener(CouponListFragment couponListFragment)
		{
			fragment = couponListFragment;
		}

		@Override
		public void onClick(View v)
		{
			String inputCode = fragment.exchangeCodeEdit.getText().toString().trim();

			// Accepts any code of 1 to 18 characters after trimming. "  AB12  " is sent as "AB12",
			// while a blank or 19-character entry only shows a toast.
			if (!TextUtils.isEmpty(inputCode) && inputCode.length() <= 18)
			{
				fragment.exchangeCoupon(inputCode);
			} else
			{
				fragment.getBaseActivity().showToast("请输入正确的兑换码");

            }
		}
	}
