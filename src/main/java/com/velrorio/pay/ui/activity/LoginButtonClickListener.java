/*
 * Click handler that delegates entirely to SDK_LoginActivity.initWindow and keeps no state beyond
 * the activity.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener
{
	private final SDK_LoginActivity	activity;

	LoginButtonClickListener(SDK_LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.initWindow();
	}
}
