/*
 * Click handler that dismisses payDialog and then passes the activity's finishWithResult a new
 * Bundle carrying payState "2" as its only entry.
 */
package com.velrorio.pay.ui.activity;

import android.os.Bundle;
import android.view.View;

class DismissPayClickListener implements View.OnClickListener
{
	private final SDK_StartJarActivity activity;

	DismissPayClickListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.payDialog.dismiss();
		Bundle resultData = new Bundle();
		resultData.putString("payState", "2");
		activity.finishWithResult(resultData);
	}
}
