/*
 * Confirm handler that routes by activity state: for actionType "pay" it calls sendStoredCardCode
 * when cardType is "0" or sendCreditCode when it is "1", for "del" sendDeleteCode; any other value
 * does nothing.
 */
package com.velrorio.pay.ui.activity;

import android.text.TextUtils;
import android.view.View;

class ConfirmClickListener implements View.OnClickListener
{
	private final SDK_StartJarActivity activity;

	ConfirmClickListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (TextUtils.equals("pay", activity.actionType))
		{
			if (TextUtils.equals("0", activity.cardType))
			{
				activity.sendStoredCardCode();
			} else if (TextUtils.equals("1", activity.cardType))
			{
				activity.sendCreditCode();
			}
		} else if (TextUtils.equals("del", activity.actionType))
		{
			activity.sendDeleteCode();
		}
	}
}
