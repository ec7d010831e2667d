/*
 * Cancel listener for a dialog: when the dialog is cancelled, it builds a result Bundle containing
 * only payState "2" and passes it to finishWithResult.
 */
package com.velrorio.pay.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;

class DismissCancelListener implements DialogInterface.OnCancelListener
{
	private final SDK_StartJarActivity activity;

	DismissCancelListener(SDK_StartJarActivity activity)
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
