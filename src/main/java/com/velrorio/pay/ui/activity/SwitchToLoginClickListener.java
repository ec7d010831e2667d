/*
 * Click handler that opens SDK_LoginActivity through ActivityNavigator from the message-login
 * activity, passing along that activity's extras Bundle.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

import com.velrorio.pay.utils.ui.ActivityNavigator;

class SwitchToLoginClickListener implements View.OnClickListener
{
	private final SDK_MsgLoginActivity activity;

	SwitchToLoginClickListener(SDK_MsgLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityNavigator.startActivity(activity.context, SDK_LoginActivity.class, "", activity.extras);
	}
}
