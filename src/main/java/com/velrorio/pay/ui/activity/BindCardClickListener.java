/*
 * Click handler that opens the card-number entry screen for binding a card, first writing
 * setPayPwdType "bind" into the activity's own extras Bundle, which keeps that key afterwards.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;
import com.velrorio.pay.utils.ui.ActivityNavigator;

class BindCardClickListener implements View.OnClickListener
{
	private final SDK_StartJarActivity activity;

	BindCardClickListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.extras.putString("setPayPwdType", "bind");
		ActivityNavigator.startActivity(activity.context, InputCardNoActivity.class, "", activity.extras);
	}
}
