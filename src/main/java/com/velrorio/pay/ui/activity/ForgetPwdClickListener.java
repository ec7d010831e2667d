/*
 * Click handler that launches FindLoginPwdActivity via ActivityNavigator, handing over the login
 * activity's extras Bundle for the new screen to read.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

import com.velrorio.pay.ui.activity.forget.FindLoginPwdActivity;
import com.velrorio.pay.utils.ui.ActivityNavigator;

class ForgetPwdClickListener implements View.OnClickListener
{

	private final SDK_LoginActivity	activity;

	ForgetPwdClickListener(SDK_LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		ActivityNavigator.startActivity(activity.context, FindLoginPwdActivity.class, "", activity.extras);
	}
}
