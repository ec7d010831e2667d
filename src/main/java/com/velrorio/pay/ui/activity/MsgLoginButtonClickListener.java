/*
 * Click handler for the message-login screen; it only calls initWindow on the SDK_MsgLoginActivity
 * it was built with.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

class MsgLoginButtonClickListener implements View.OnClickListener
{
	private final SDK_MsgLoginActivity activity;

	MsgLoginButtonClickListener(SDK_MsgLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.initWindow();
	}
}
