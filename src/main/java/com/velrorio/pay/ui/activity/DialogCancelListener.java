/*
 * On cancel of whichever dialog it is registered on, hands the activity's finishWithResult a fresh
 * Bundle whose only entry is payState "2".
 */
package com.velrorio.pay.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class DialogCancelListener implements DialogInterface.OnCancelListener
{
	private final SDK_StartJarActivity activity;

	DialogCancelListener(SDK_StartJarActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface arg0)
	{
		Bundle resultData = new Bundle();
		resultData.putString("payState", "2");
		activity.finishWithResult(resultData);
	}
}
