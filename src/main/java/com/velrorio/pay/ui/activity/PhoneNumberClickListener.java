/*
 * Click handler that copies userNameEdit's text into activity.phoneNo (kept even when rejected),
 * toasts when its length is not exactly 11 characters, and otherwise calls checkNetwork.
 */
package com.velrorio.pay.ui.activity;

import android.view.View;

import sdk.common.core.util.ToastUtils;

class PhoneNumberClickListener implements View.OnClickListener
{
	private final SDK_MsgLoginActivity activity;

	PhoneNumberClickListener(SDK_MsgLoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.phoneNo = activity.userNameEdit.getText().toString();
		if (activity.phoneNo.length() != 11)
		{
			ToastUtils.show(activity.context, "请输入11位手机号码");
		} else
		{
			activity.checkNetwork();
		}
	}
}
