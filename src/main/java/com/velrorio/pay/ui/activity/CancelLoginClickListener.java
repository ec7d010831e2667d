/*
 * Cancels login by returning the activity's Intent, with the activity's extras merged in, under
 * result code 5, then finishing the activity.
 */
package com.velrorio.pay.ui.activity;

import android.content.Intent;
import android.view.View;

class CancelLoginClickListener implements View.OnClickListener
{
	private final SDK_LoginActivity	activity;

	CancelLoginClickListener(SDK_LoginActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = activity.getIntent();
		intent.putExtras(activity.extras);
		activity.setResult(5, intent);
		activity.finish();
	}
}
